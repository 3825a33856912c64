/*
 * Stand-in for the AIR runtime (com.adobe.fre): thrown when an ActionScript value is used off the
 * runtime's thread.
 */
package com.adobe.fre;

public class FREWrongThreadException extends Exception
{
}
