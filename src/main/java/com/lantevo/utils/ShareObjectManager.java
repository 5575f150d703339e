/*
 * Stores and reads app settings as key/value pairs through the single sharedPrefs instance opened
 * in the constructor, which every load and save method shares. Lists of strings are kept as one
 * string produced by ObjectSerializer, so a key written with SaveConfigArray must be read back
 * with LoadConfigArray.
 */
package com.lantevo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Wraps one preferences file named "com.lantevo". Each getter falls back to a default when
 * the key is absent. Each setter uses commit, which blocks until the file is written.
 */
public class ShareObjectManager {
	
	private final SharedPreferences sharedPrefs;
	private final Context myContext;
	
	/**
	 * On API 11 and above the file is opened with MODE_MULTI_PROCESS added to MODE_PRIVATE; since
	 * MODE_PRIVATE is 0, the sum is simply the multi-process flag on top of private access.
	 */
	public ShareObjectManager (Context myContext) {

		this.myContext = myContext;

		//Compatibilidad con modo multiproceso a partir de la API 11
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			sharedPrefs = this.myContext.getSharedPreferences(Constants.SHARED_NAME, Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);		
		else
			sharedPrefs = this.myContext.getSharedPreferences(Constants.SHARED_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Returns an empty string, not null, when the key is missing; a key stored as another type
	 * makes getString throw ClassCastException.
	 */
	public String LoadConfigString(String mKey) {
		return sharedPrefs.getString(mKey, "");
	}
	
	public String LoadConfigString(String mKey, String mValorDefecto) {
		return sharedPrefs.getString(mKey, mValorDefecto);
	}
	
	public int LoadConfigInt(String mKey) {
		return sharedPrefs.getInt(mKey, 0);
	}

	public int LoadConfigInt(String mKey, int mValorDefecto) {
		return sharedPrefs.getInt(mKey, mValorDefecto);
	}

	public Boolean LoadConfigBool(String mKey) {
		return sharedPrefs.getBoolean(mKey, false);
	}

	/**
	 * mValorDefecto must not be null, because it is unboxed to a primitive boolean when passed to
	 * getBoolean.
	 */
	public Boolean LoadConfigBool(String mKey, Boolean mValorDefecto) {
		return sharedPrefs.getBoolean(mKey, mValorDefecto);
	}	
	
	public float LoadConfigFloat(String mKey) {
		return sharedPrefs.getFloat(mKey, 0.0F);
	}

	public float LoadConfigFloat(String mKey, float mValorDefecto) {
		return sharedPrefs.getFloat(mKey, mValorDefecto);
	}
	
	public long LoadConfigLong(String mKey) {
		return sharedPrefs.getLong(mKey, 0L);
	}

	public long LoadConfigLong(String mKey, long mValorDefecto) {
		return sharedPrefs.getLong(mKey, mValorDefecto);
	}
	
	/**
	 * Returns null when the key is missing, when it holds an empty string, or when deserialization
	 * throws, so callers must check for null. Only the ArrayList class is checked at runtime by
	 * the cast, not the type of its elements.
	 */
	public ArrayList<String> LoadConfigArray(String mKey) {
		
		ArrayList<String> mArray = null;
		String tempString;
		
		try {
			
			tempString = sharedPrefs.getString(mKey, "");
			if (!tempString.isEmpty())
				mArray = (ArrayList<String>) ObjectSerializer.deserialize(tempString);
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		return mArray;
	}
	
	public void SaveConfigString(String mKey, String mValor) {
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putString(mKey, mValor);
		editor.commit();
	}
	
	public void SaveConfigInt(String mKey, int mValor) {
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putInt(mKey, mValor);
		editor.commit();
	}
	
	public void SaveConfigBool(String mKey, Boolean mValor) {
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putBoolean(mKey, mValor);
		editor.commit();
	}

	public void SaveConfigFloat(String mKey, float mValor) {
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putFloat(mKey, mValor);
		editor.commit();
	}
	
	public void SaveConfigLong(String mKey, long mValor) {
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putLong(mKey, mValor);
		editor.commit();
	}
	
	/**
	 * If serialize throws, the exception is only printed and putString never runs, so commit
	 * writes nothing new and the previous value for the key stays.
	 */
	public void SaveConfigArray(String mKey, ArrayList<String> mArray) {
		
		SharedPreferences.Editor editor = sharedPrefs.edit();
		
		try {
			
			editor.putString(mKey, ObjectSerializer.serialize(mArray));
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		editor.commit();		
	}
	
	/**
	 * Removing an absent key changes nothing; afterwards each Load call returns its default for
	 * that key.
	 */
	public void RemoveConfig(String KeyValue) {
		sharedPrefs.edit().remove(KeyValue).commit();
	}
}
