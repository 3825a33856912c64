/*
 * Stand-in for the AIR runtime (com.adobe.fre): an ActionScript value, here a String, Boolean or
 * int, or a plain object with named properties.
 */
package com.adobe.fre;

import java.util.HashMap;
import java.util.Map;

public class FREObject
{
	private final Object	_value;


	protected FREObject( Object value )
	{
		_value = value;
	}


	public static FREObject newObject( String value ) throws FREWrongThreadException
	{
		return new FREObject( value );
	}


	public static FREObject newObject( boolean value ) throws FREWrongThreadException
	{
		return new FREObject( value );
	}


	public static FREObject newObject( int value ) throws FREWrongThreadException
	{
		return new FREObject( value );
	}


	/** A plain object of the class named, whose properties are set afterwards */
	public static FREObject newObject( String className, FREObject[] constructorArgs ) throws FREWrongThreadException
	{
		return new FREObject( new HashMap<String, FREObject>() );
	}


	@SuppressWarnings("unchecked")
	private Map<String, FREObject> properties()
	{
		if (!(_value instanceof Map))
			throw new IllegalStateException( "not an object: " + _value );
		return (Map<String, FREObject>) _value;
	}


	public FREObject getProperty( String name ) throws FREWrongThreadException
	{
		return properties().get( name );
	}


	public void setProperty( String name, FREObject value ) throws FREWrongThreadException
	{
		properties().put( name, value );
	}


	public String getAsString() throws FREWrongThreadException
	{
		return (String) _value;
	}


	public boolean getAsBool() throws FREWrongThreadException
	{
		return (Boolean) _value;
	}


	@Override
	public String toString()
	{
		return String.valueOf( _value );
	}
}
