/*
 * Helpers that read and write text, JSON and bitmaps in the app's private files directory, and
 * read streams into strings. Parsing reads the whole content with readStream or readFile and
 * passes it to Gson. Saving turns the object into JSON with Gson and writes it through saveString.
 * I/O failures are caught and printed, so they show up as null, empty or false results.
 */
package com.quameto.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

public class FileUtils {

	public static <T> T parseStream(Context context, InputStream is, Class<T> clazz) {
		String content = readStream(context, is);
		return new GsonBuilder().create().fromJson(content, clazz);
	}

	public static <T> T parseStreamType(Context context, InputStream is, Type type) {
		String content = readStream(context, is);
		return new GsonBuilder().create().fromJson(content, type);
	}

	public static <T> T parseFile(Context context, String fileName, Class<T> clazz) {
		String content = readFile(context, fileName);
		// readFile returns "" for a missing or unreadable file, which becomes null here without
		// calling Gson.
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		return new Gson().fromJson(content, clazz);
	}

	public static <T> T parseFileType(Context context, String fileName, Type type) {
		String content = readFile(context, fileName);
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		return new Gson().fromJson(content, type);
	}

	public static String readStream(Context context, InputStream is) {
		String result = null;
		if (is != null) {
			// A null stream gives a null result; any other stream gives a string, possibly empty.
			StringBuffer sb = new StringBuffer();
			String line = "";
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(is));
				while ((line = reader.readLine()) != null) {
					// readLine drops line breaks, so "a\nb" is returned as "ab". This is harmless
					// for JSON but changes multi-line text.
					sb.append(line);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (is != null) {
						// The given stream is always closed here, so callers must not reuse it.
						is.close();
					}
					if (reader != null) {
						reader.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			result = sb.toString();
		}
		return result;
	}

	public static String readFile(Context context, String filename) {
		String result = "";
		try {
			// Checks that the file exists in getFilesDir, then opens it by bare name. A name
			// containing a path separator makes openFileInput throw, which the generic catch turns
			// into "".
			File file = new File(context.getFilesDir() + "/" + filename);
			if (file.exists()) {
				result = readStream(context, context.openFileInput(filename));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
		return result;
	}

	public static boolean saveBitmap(Context context, Bitmap bitmap, String filename) {
		FileOutputStream fos = null;
		try {
			fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
			// PNG is lossless, so the quality value of 90 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.flush();
			fos.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the stream on the failure path; on success it was already closed, and the
			// second close is harmless.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	public static <T> boolean saveObject(Context context, String fileName, T object) {
		String result = new Gson().toJson(object);
		return saveString(context, result, fileName);
	}

	public static boolean saveString(Context context, String data, String fileName) {
		FileOutputStream fos = null;
		BufferedWriter writer = null;
		try {
			// MODE_PRIVATE replaces any existing file with the same name.
			fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
			writer.write(data);
			writer.flush();
			// Returns true only after the data is flushed through the UTF-8 writer.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				if (writer != null) {
					writer.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public static boolean copyAsset(String fileName, Context context) {
		boolean result = false;
		// An empty name returns false without opening anything.
		if (!TextUtils.isEmpty(fileName)) {
			InputStream in = null;
			FileOutputStream out = null;
			try {
				in = context.getResources().getAssets().open(fileName);
				out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
				int cnt = 0;
				byte[] buffer = new byte[1024];
				// read returns -1 at end of stream; each pass copies up to 1024 bytes into the
				// private file of the same name.
				while ((cnt = in.read(buffer)) > -1) {
					out.write(buffer, 0, cnt);
				}
				in.close();
				out.close();
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closes the streams again if the copy failed partway.
				AppHelper.closeQuietly(in);
				AppHelper.closeQuietly(out);
			}
		}
		return result;
	}

	public static Bitmap loadBitmap(Context context, String fileName) {
		try {
			File file = new File(context.getFilesDir() + "/" + fileName);
			// Returns null if the file is missing. It also returns null when BitmapFactory cannot
			// decode the file.
			if (file.exists()) {
				InputStream is = context.openFileInput(fileName);
				try {
					return BitmapFactory.decodeStream(is);
				} finally {
					// The stream is closed even when decoding throws.
					is.close();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
