package com.quameto.net;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.a.ad;
import com.android.a.n;
import com.android.a.r;
import com.android.a.w;
import com.android.a.x;
import com.quameto.App;
import com.quameto.common.DownloadCallback;
import com.wuba.android.lib.commons.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves the response body as fileName plus ".pdf" in the app's external files directory, then
 * opens it with a PDF viewer.
 */
class PdfDownloadRequest extends r<File> {

	final RequestManager manager;
	final Context context;
	final String fileName;
	final DownloadCallback callback;

	PdfDownloadRequest(RequestManager manager, int method, String url, x listener,
			Context ctx, String fileName, DownloadCallback cb) {
		super(method, url, listener);
		this.manager = manager;

		this.context = ctx;
		this.fileName = fileName;
		this.callback = cb;
	}

	@Override
	protected w<File> a(n response) {
		byte[] data = response.data;
		FileOutputStream os = null;
		try {
			// An existing file with that name is deleted and recreated before writing.
			File file = new File(context.getExternalFilesDir(null), fileName + ".pdf");
			if (file.exists()) {
				try {
					//删除
					file.delete();
					file.createNewFile();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			os = new FileOutputStream(file);
			os.write(data);
			os.close();
			return w.a(file,
					com.android.a.a.j.a(response));
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (null != os) {
					os.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return w.a(new ad("error"));
		}
	}

	@Override
	protected void a(File response) {
		if (null != callback) {
			callback.onResult(true);
		}
		ToastUtil.show(App.getInstance(), "文件下载完成:" + response.getAbsolutePath());
		// Rebuilds the same path used when writing, rather than reading it from response.
		Uri uri = Uri.fromFile(new File(context.getExternalFilesDir(null), fileName + ".pdf"));
		Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
		pdfIntent.addCategory(Intent.CATEGORY_DEFAULT);
		// Starting an activity from a non-Activity context requires this flag.
		pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		pdfIntent.setDataAndType(uri, "application/pdf");
		context.startActivity(pdfIntent);
	}

}
