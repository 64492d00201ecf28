/*
 * Volley request that saves a downloaded PDF and opens it. parseNetworkResponse runs on Volley's
 * network thread and writes the bytes to fileName.pdf in the app's external files directory.
 * deliverResponse then reports true to the callback, shows the saved path in a toast and starts a
 * viewer through a FileProvider URI. Failures end as a VolleyError handed to the error listener
 * given at construction.
 */
package com.quameto.net;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.quameto.App;
import com.quameto.common.DownloadCallback;
import com.wuba.android.lib.commons.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

class PdfDownloadRequest extends Request<File> {

	final RequestManager manager;
	final Context context;
	final String fileName;
	final DownloadCallback callback;

	PdfDownloadRequest(RequestManager manager, int method, String url, ErrorListener listener,
			Context ctx, String fileName, DownloadCallback cb) {
		super(method, url, listener);
		this.manager = manager;

		this.context = ctx;
		this.fileName = fileName;
		this.callback = cb;
	}

	@Override
	protected Response<File> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		FileOutputStream os = null;
		try {
			File file = new File(context.getExternalFilesDir(null), fileName + ".pdf");
			// An existing file of that name is replaced, so downloading the same name twice keeps
			// only the latest bytes.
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
			return Response.success(file,
					com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (null != os) {
					os.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return Response.error(new VolleyError("error"));
		}
	}

	@Override
	protected void deliverResponse(File response) {
		if (null != callback) {
			callback.onResult(true);
		}
		ToastUtil.show(App.getInstance(), "文件下载完成:" + response.getAbsolutePath());
		// Rebuilds the same path used when writing, rather than reading it from response.
		// The viewer reads the file through the manifest's FileProvider.
		Uri uri = FileProvider.getUriForFile(context, "com.quameto.kmsan.fileprovider",
				new File(context.getExternalFilesDir(null), fileName + ".pdf"));
		Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
		pdfIntent.addCategory(Intent.CATEGORY_DEFAULT);
		// NEW_TASK lets a non-activity context start the viewer, and the grant flag lets the
		// viewer app read the content URI. With no app that handles application/pdf, startActivity
		// throws ActivityNotFoundException.
		pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		pdfIntent.setDataAndType(uri, "application/pdf");
		context.startActivity(pdfIntent);
	}

}
