/*
 * Stand-in for ksoap2's SoapSerializationEnvelope: writes bodyOut as a SOAP 1.1 request and reads
 * the reply's body. getResponse gives the single child of the method's response element (the
 * ...Result element): a SoapPrimitive when it holds text, a SoapObject when it holds elements or
 * nothing.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public boolean dotNet;
	public Object bodyOut;
	public Object bodyIn;

	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	public Object getResponse() throws IOException {
		if (bodyIn instanceof IOException) {
			throw (IOException) bodyIn;
		}
		SoapObject response = (SoapObject) bodyIn;
		return response == null || response.getPropertyCount() == 0 ? null : response.getProperty(0);
	}

	@Override
	public void write(XmlSerializer writer) throws IOException {
		SoapObject body = (SoapObject) bodyOut;
		writer.startDocument("UTF-8", null);
		writer.setPrefix("soap", ENV);
		writer.startTag(ENV, "Envelope");
		writer.startTag(ENV, "Body");
		writer.setPrefix("", body.namespace);
		writer.startTag(body.namespace, body.name);
		// .NET services expect the parameters in the method's namespace
		String childNamespace = dotNet ? body.namespace : "";
		for (int i = 0; i < body.getPropertyCount(); i++) {
			writer.startTag(childNamespace, body.names.get(i));
			Object value = body.values.get(i);
			if (value != null) {
				writer.text(value.toString());
			}
			writer.endTag(childNamespace, body.names.get(i));
		}
		writer.endTag(body.namespace, body.name);
		writer.endTag(ENV, "Body");
		writer.endTag(ENV, "Envelope");
		writer.endDocument();
	}

	@Override
	public void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.nextTag(); // Envelope
		while (!(parser.next() == XmlPullParser.START_TAG && "Body".equals(parser.getName()))) {
			if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
				throw new IOException("no SOAP body");
			}
		}
		parser.nextTag();
		if ("Fault".equals(parser.getName())) {
			Object fault = readElement(parser);
			bodyIn = new IOException("SOAP fault: " + fault);
			return;
		}
		bodyIn = readElement(parser);
	}

	/** Reads the element the parser stands on, up to its end tag. */
	private static Object readElement(XmlPullParser parser) throws XmlPullParserException, IOException {
		SoapObject object = new SoapObject(parser.getNamespace(), "anyType");
		StringBuilder text = new StringBuilder();
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				String name = parser.getName();
				object.addProperty(name, readElement(parser));
			} else if (parser.getEventType() == XmlPullParser.TEXT) {
				text.append(parser.getText());
			}
		}
		if (object.getPropertyCount() == 0 && text.length() > 0) {
			return new SoapPrimitive(text.toString());
		}
		return object;
	}
}
