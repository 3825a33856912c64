/*
 * Native function that copies the person held by the GooglePlusContext into a new ActionScript
 * Object, one property per Person getter, plus the name parts and image URL read from nested
 * objects. It returns null when the context has no person. Any exception is passed to
 * FREUtils.handleException without discarding the object, so a failure part way through returns an
 * Object holding only the properties set before it.
 */
package com.elsarix.extension.googleplus.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.googleplus.GooglePlusContext;
import com.elsarix.extension.googleplus.util.FREUtils;
import com.google.android.gms.plus.model.people.Person;

public class GetPersonFunction implements FREFunction
{
	
	public static String			TAG	= GetPersonFunction.class.getSimpleName();
	
	
	
	/**
	 * Tries to return the user's person object.
	 * Returns null if no person is available.
	 */
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREUtils.log( TAG, "call" );

		FREObject result = null;
		
		try
		{
			GooglePlusContext ctx = (GooglePlusContext) context;
			
			Person person = ctx.getPerson();
			
			if (person != null)
			{
				// Creates a plain ActionScript Object with no constructor arguments, to be filled
				// property by property.
				result = FREObject.newObject( "Object", null );
				
				result.setProperty( "id", 					FREObject.newObject( person.getId() ) );
				result.setProperty( "displayName", 			FREObject.newObject( person.getDisplayName() ) );
				result.setProperty( "nickName", 			FREObject.newObject( person.getNickname() ) );
				result.setProperty( "aboutMe", 				FREObject.newObject( person.getAboutMe() ) );
				result.setProperty( "birthday", 			FREObject.newObject( person.getBirthday() ) );
				result.setProperty( "braggingRights", 		FREObject.newObject( person.getBraggingRights() ) );
				result.setProperty( "circledByCount", 		FREObject.newObject( person.getCircledByCount() ) );
				result.setProperty( "currentLocation", 		FREObject.newObject( person.getCurrentLocation() ) );
				result.setProperty( "gender", 				FREObject.newObject( person.getGender() ) );
				result.setProperty( "language", 			FREObject.newObject( person.getLanguage() ) );
				result.setProperty( "plusOneCount", 		FREObject.newObject( person.getPlusOneCount() ) );
				result.setProperty( "relationshipStatus", 	FREObject.newObject( person.getRelationshipStatus() ) );
				result.setProperty( "tagline", 				FREObject.newObject( person.getTagline() ) );
				result.setProperty( "url", 					FREObject.newObject( person.getUrl() ) );
				
				// getName() and getImage() are dereferenced without checks; if either returns
				// null, the NullPointerException is caught below and the remaining properties stay
				// unset.
				result.setProperty( "familyName", 			FREObject.newObject( person.getName().getFamilyName() ) );
				result.setProperty( "givenName", 			FREObject.newObject( person.getName().getGivenName() ) );
				
				result.setProperty( "imageUrl", 			FREObject.newObject( person.getImage().getUrl() ) );
			}
		}
		catch (Exception e)
		{
			FREUtils.handleException( context, e );
		}
		
        return result;
    }
		
}
