package com.landetro.wowu.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Carries any object through a Bundle as its Gson JSON text.
 */
public class ParcelableObject implements Parcelable
{
	private final String json;

	public ParcelableObject(Object object)
	{
		this.json = new Gson().toJson(object);
	}

	private ParcelableObject(Parcel in)
	{
		this.json = in.readString();
	}

	/**
	 * Reads the carried object back as the given class.
	 */
	public <T> T get(Class<T> clazz)
	{
		return new Gson().fromJson(json, clazz);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(json);
	}

	public static final Creator<ParcelableObject> CREATOR = new Creator<ParcelableObject>()
	{
		@Override
		public ParcelableObject createFromParcel(Parcel in)
		{
			return new ParcelableObject(in);
		}

		@Override
		public ParcelableObject[] newArray(int size)
		{
			return new ParcelableObject[size];
		}
	};
}
