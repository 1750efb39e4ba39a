/*
 * Exercises the update flow: the prompt after home starts, downloading the offered file, skipping
 * a version, a failed download, and a server that offers the current version. Most tests use the
 * shared server. offering builds a separate server from a temp directory that holds only a version
 * file, and each test that uses one stops it in finally.
 */
package com.fenbelix.android.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenbelix.ajjj.AppTest;
import com.fenbelix.ajjj.MainActivity;
import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTest {

	/** Home after its splash, with the update prompt that the check after it shows. */
	private static Dialog homeUpdatePrompt() throws Exception {
		Robolectric.setupActivity(MainActivity.class);
		Thread.sleep(2600);
		// The prompt appears only after the check completes off the main thread.
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void newVersionIsOfferedAndDownloaded() throws Exception {
		Dialog prompt = homeUpdatePrompt();
		assertEquals("发现新版本", text(prompt, R.id.dialog_title));
		// The message lists the version's changes, one numbered line each.
		assertEquals("1: 事故快处支持多张照片\n2: 修复天气刷新问题", text(prompt, R.id.dialog_message));

		File apk = new File(UpdateChecker.apkPath);
		// Deleting any earlier file means the byte comparison below can pass only on a fresh
		// download.
		apk.delete();
		prompt.findViewById(R.id.btn_positive).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertEquals("软件下载", text(progress, R.id.dialog_title));
		// The progress dialog closes when the download ends, and the saved file must then match
		// the server's stub file byte for byte.
		waitFor(() -> !progress.isShowing());
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/mobile/Ajjj.apk").toPath()),
				Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void skippedVersionStaysQuiet() throws Exception {
		Dialog prompt = homeUpdatePrompt();
		((CheckBox) prompt.findViewById(R.id.dialog_checked)).setChecked(true);
		prompt.findViewById(R.id.btn_negative).performClick();
		assertFalse(prompt.isShowing());
		// Clearing the dialog record means the next wait needs a new dialog.
		ShadowDialog.reset();

		MainActivity again = Robolectric.setupActivity(MainActivity.class);
		// checkVersion(true) reports even when nothing is offered, so the skipped version now
		// yields the up-to-date message.
		new UpdateChecker(again, AppUtils.apkUrl, AppUtils.apkXmlUrl).checkVersion(true);
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("当前版本已是最新版本", text(ShadowDialog.getLatestDialog(), R.id.dialog_message));
	}

	/** A server of its own that offers the given version. */
	private static StandInServer offering(String version) throws Exception {
		File data = Files.createTempDirectory("data").toFile();
		new File(data, "mobile").mkdir();
		// The data directory holds only mobile/version.xml, so the download URL used with this
		// server has no apk file behind it.
		Files.write(new File(data, "mobile/version.xml").toPath(),
				("<versionName>" + version + "</versionName><desc>x</desc>").getBytes("UTF-8"));
		return new StandInServer(data);
	}

	@Test
	public void failedDownloadClosesItsDialogAndSaysSo() throws Exception {
		StandInServer server = offering("9.9");
		try {
			MainActivity main = Robolectric.setupActivity(MainActivity.class);
			new UpdateChecker(main, server.baseUrl() + "mobile/Ajjj.apk", server.baseUrl() + "mobile/version.xml")
					.checkVersion(true);
			waitFor(() -> ShadowDialog.getLatestDialog() != null);
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
			Dialog progress = ShadowDialog.getLatestDialog();
			assertEquals("软件下载", text(progress, R.id.dialog_title));
			waitFor(() -> !progress.isShowing());
			// The failure closes the progress dialog and shows a download-failed toast.
			assertEquals("下载失败，请稍候再试！", ShadowToast.getTextOfLatestToast());
		} finally {
			server.stop();
		}
	}

	@Test
	public void sameVersionShowsNothing() throws Exception {
		StandInServer same = offering("1.0");
		try {
			MainActivity main = Robolectric.setupActivity(MainActivity.class);
			UpdateChecker checker = new UpdateChecker(main, same.baseUrl() + "mobile/Ajjj.apk",
					same.baseUrl() + "mobile/version.xml");
			// With false, a check that finds the same version shows no dialog; with true, below,
			// it shows the up-to-date message.
			checker.checkVersion(false);
			Thread.sleep(500);
			waitFor(() -> true);
			assertNull(ShadowDialog.getLatestDialog());
			checker.checkVersion(true);
			waitFor(() -> ShadowDialog.getLatestDialog() != null);
			assertEquals("当前版本已是最新版本", text(ShadowDialog.getLatestDialog(), R.id.dialog_message));
		} finally {
			same.stop();
		}
	}
}
