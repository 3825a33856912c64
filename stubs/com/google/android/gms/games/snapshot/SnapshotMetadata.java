/*
 * Stand-in for Google Play services (com.google.android.gms), whose Games client is not to be had:
 * the description of a saved game, as the Play Games saved-games screen returns it.
 */
package com.google.android.gms.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps five values from the constructor and parcels them in the order CREATOR reads them back;
 * unlike Play Games services, where SnapshotMetadata is an interface, this is a constructible
 * class.
 */
public class SnapshotMetadata implements Parcelable
{
	private final String	_uniqueName;
	private final String	_title;
	private final String	_description;
	private final long		_lastModifiedTimestamp;
	private final long		_playedTime;


	public SnapshotMetadata( String uniqueName, String title, String description, long lastModifiedTimestamp, long playedTime )
	{
		_uniqueName = uniqueName;
		_title = title;
		_description = description;
		_lastModifiedTimestamp = lastModifiedTimestamp;
		_playedTime = playedTime;
	}


	public String getUniqueName()				{ return _uniqueName; }
	public String getTitle()					{ return _title; }
	public String getDescription()				{ return _description; }
	public long getLastModifiedTimestamp()		{ return _lastModifiedTimestamp; }
	public long getPlayedTime()					{ return _playedTime; }


	@Override
	public int describeContents()
	{
		return 0;
	}


	@Override
	public void writeToParcel( Parcel out, int flags )
	{
		out.writeString( _uniqueName );
		out.writeString( _title );
		out.writeString( _description );
		out.writeLong( _lastModifiedTimestamp );
		out.writeLong( _playedTime );
	}


	public static final Parcelable.Creator<SnapshotMetadata> CREATOR = new Parcelable.Creator<SnapshotMetadata>()
	{
		@Override
		public SnapshotMetadata createFromParcel( Parcel in )
		{
			return new SnapshotMetadata( in.readString(), in.readString(), in.readString(), in.readLong(), in.readLong() );
		}


		@Override
		public SnapshotMetadata[] newArray( int size )
		{
			return new SnapshotMetadata[size];
		}
	};
}
