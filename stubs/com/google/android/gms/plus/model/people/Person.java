/*
 * Stand-in for Google Play services (com.google.android.gms), whose Plus client is not to be had:
 * the profile of the device's account, whose fields the host side sets.
 */
package com.google.android.gms.plus.model.people;

/**
 * Each getter returns a public field that any caller may set, so values stay null or zero until
 * assigned; in Play services Person is an interface instead.
 */
public class Person
{
	public String	id, displayName, nickname, aboutMe, birthday, braggingRights, currentLocation, language, tagline, url;
	public int		circledByCount, gender, plusOneCount, relationshipStatus;
	public Name		name	= new Name();
	public Image	image	= new Image();


	public static class Name
	{
		public String	familyName, givenName;

		public String getFamilyName()		{ return familyName; }
		public String getGivenName()		{ return givenName; }
	}


	public static class Image
	{
		public String	url;

		public String getUrl()				{ return url; }
	}


	public String getId()					{ return id; }
	public String getDisplayName()			{ return displayName; }
	public String getNickname()				{ return nickname; }
	public String getAboutMe()				{ return aboutMe; }
	public String getBirthday()				{ return birthday; }
	public String getBraggingRights()		{ return braggingRights; }
	public int getCircledByCount()			{ return circledByCount; }
	public String getCurrentLocation()		{ return currentLocation; }
	public int getGender()					{ return gender; }
	public String getLanguage()				{ return language; }
	public int getPlusOneCount()			{ return plusOneCount; }
	public int getRelationshipStatus()		{ return relationshipStatus; }
	public String getTagline()				{ return tagline; }
	public String getUrl()					{ return url; }
	public Name getName()					{ return name; }
	public Image getImage()					{ return image; }
}
