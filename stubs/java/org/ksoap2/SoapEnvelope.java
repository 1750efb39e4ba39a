/*
 * Stand-in for ksoap2's SoapEnvelope (ksoap2 is not served by a registry): the SOAP 1.1 version
 * constant and the two steps a transport needs, writing the request and reading the reply.
 */
package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public abstract class SoapEnvelope {

	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public abstract void write(XmlSerializer writer) throws IOException;

	public abstract void parse(XmlPullParser parser) throws XmlPullParserException, IOException;
}
