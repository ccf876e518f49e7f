/*
 * Lets JavaScript handle photos through three actions, gallery, list and take. Each action first
 * resolves a working directory below external storage from args[0], default "/DCIM/Camera", using
 * getWorkingDirectory, which creates the directory and rejects paths that escape the storage root.
 * gallery opens the system image viewer, list returns the directory's file names as a JSON array,
 * and take registers a MediaStore entry and starts the camera with that entry as its output. take
 * returns OK at once, without waiting for the capture to finish.
 */
package com.dalrotia.mobile.plugins;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.dalrotia.mobile.Activity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;

public class Photos extends Plugin {

	public static final String GALLERY = "gallery";
	public static final String LIST = "list";
	public static final String TAKE = "take";

	/** The default folder to store the photos */
	public static final String DEFAULT_PHOTO_DIRECTORY = "/DCIM/Camera";

	/** The default name to apply to the photos */
	public static final String DEFAULT_PHOTO_NAME = "IMG_${timestamp}";

	/** The default extension for photos files */
	public static final String DEFAULT_PHOTO_EXTENSION = "jpg";

	public static final String DEFAULT_PHOTO_TIME_FORMAT = "yyyyMMdd_HHmmss";

	/**
	 * Request code passed to startActivityForResult for camera captures.
	 */
	public static final int TAKE_REQUEST_CODE = -2147352375;

	public static final int GALLERY_REQUEST_CODE = -233512576;

	@Override
	public PluginResult execute(final String action, final JSONArray data,
			final String callbackId) {
		PluginResult result = null;

		Log.d("Photos", "Plugin Called");
		if (Photos.GALLERY.equals(action)) {
			result = this.gallery(data);
		} else if (Photos.LIST.equals(action)) {
			result = this.list(data);
		} else if (Photos.TAKE.equals(action)) {
			result = this.take(data);
		} else {
			result = new PluginResult(PluginResult.Status.INVALID_ACTION);
			Log.d("Photos", "Invalid action : " + action + " passed");
		}
		Log.d("Photos", "Returning " + result.getMessage());
		return result;
	}

	private PluginResult gallery(final JSONArray data) {
		// The directory is resolved only so it is validated and created; an escaping path makes
		// gallery fail before any viewer opens.
		if (this.getWorkingDirectory(data) == null) {
			return new PluginResult(PluginResult.Status.ERROR);
		}
		PluginResult out = new PluginResult(PluginResult.Status.OK);
		final Activity me = (Activity) this.ctx;
		// open gallery
		final Intent intent = new Intent(Intent.ACTION_VIEW,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		me.startActivity(intent);
		return out;
	}

	/**
	 * Returns the working directory, creates it if it doesnt exists
	 * 
	 * @param data
	 *            the parameters
	 * @return the working directory, or null if it lies outside the external
	 *         storage directory
	 */
	private File getWorkingDirectory(final JSONArray data) {
		final String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		String folder = Photos.DEFAULT_PHOTO_DIRECTORY;
		if (data.length() > 0) {
			// A JSON null reads back as the text "null", so it is mapped to the default like a
			// missing argument.
			folder = data.optString(0, Photos.DEFAULT_PHOTO_DIRECTORY).trim();
			if ("null".equals(folder)) {
				folder = Photos.DEFAULT_PHOTO_DIRECTORY;
			}
		}

		// A leading slash is added so the path joins cleanly: "Pictures" becomes "/Pictures". An
		// empty string becomes "/", which is the storage root itself and is still accepted.
		if (folder.indexOf("/") != 0) {
			folder = "/" + folder;
		}

		final File workingDirectory = new File(path + folder);
		// For example "../x" resolves outside the storage root, so null is returned and the
		// calling action reports ERROR.
		if (!isWithin(new File(path), workingDirectory)) {
			return null;
		}
		workingDirectory.mkdirs();
		return workingDirectory;
	}

	/**
	 * Compares canonical paths, which resolves "." and ".." and symlinks. The separator is
	 * appended so that a sibling like "/sdcard2" doesn't count as inside "/sdcard". Any
	 * IOException counts as outside.
	 */
	private static boolean isWithin(final File base, final File file) {
		try {
			final String basePath = base.getCanonicalPath();
			final String filePath = file.getCanonicalPath();
			final String prefix = basePath.endsWith(File.separator) ? basePath
					: basePath + File.separator;
			return filePath.equals(basePath) || filePath.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * return list of the photos taken in the folder given in data[0]
	 * 
	 * @param data
	 *            a string representing the photo folder
	 * @return the file list if success
	 */
	private PluginResult list(JSONArray data) {
		PluginResult result = null;
		final File workingDirectory = this.getWorkingDirectory(data);
		if (workingDirectory == null) {
			return new PluginResult(PluginResult.Status.ERROR);
		}
		final JSONArray list = new JSONArray(Arrays.asList(workingDirectory
				.list()));
		result = new PluginResult(PluginResult.Status.OK, list.toString());
		return result;
	}

	private PluginResult take(final JSONArray data) {
		final File workingDirectory = this.getWorkingDirectory(data);
		if (workingDirectory == null) {
			return new PluginResult(PluginResult.Status.ERROR);
		}
		// activity used to take photo
		final Activity me = (Activity) this.ctx;
		PluginResult out = new PluginResult(PluginResult.Status.OK);

		final Date now = new Date();
		final SimpleDateFormat formatter = new SimpleDateFormat(
				Photos.DEFAULT_PHOTO_TIME_FORMAT);
		String timestamp = formatter.format(now);
		String photoName = Photos.DEFAULT_PHOTO_NAME.replace(
				"${timestamp}", timestamp);
		String filenameExtension = Photos.DEFAULT_PHOTO_EXTENSION;

		// A name in args[1] is read only when present, and an extension in args[2] only when
		// args[1] is also given; a literal "null" in either falls back to the default.
		if (data.length() > 1) {
			photoName = data.optString(1, photoName).trim();
			if ("null".equals(photoName)) {
				photoName = Photos.DEFAULT_PHOTO_NAME.replace(
						"${timestamp}", timestamp);
			}

			if (data.length() > 2) {
				filenameExtension = data.optString(2,
						Photos.DEFAULT_PHOTO_EXTENSION).trim();
				if ("null".equals(filenameExtension)) {
					filenameExtension = Photos.DEFAULT_PHOTO_EXTENSION;
				}
			}
		}
		final String filename = photoName + "." + filenameExtension;
		// Rejects names such as "../x" whose file would land outside the working directory.
		if (!isWithin(workingDirectory, new File(workingDirectory, filename))) {
			return new PluginResult(PluginResult.Status.ERROR);
		}

		final ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, filename);
		values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
		// Relativizing the directory's URI against the storage root gives a path such as
		// "DCIM/Camera/"; mkdirs already made the directory, so toURI ends it with a slash.
		values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment
				.getExternalStorageDirectory().toURI()
				.relativize(workingDirectory.toURI()).getPath());
		// The insert creates the MediaStore row, and its returned content URI is where the camera
		// app writes the image.
		Uri imageUri = me
				.getContentResolver()
				.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

		// take photo
		final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		// The capture outcome reaches the activity later with TAKE_REQUEST_CODE.
		me.startActivityForResult(intent, Photos.TAKE_REQUEST_CODE);
		return out;
	}
}
