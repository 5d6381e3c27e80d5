/*
 * Lists three tracker kinds as constants, with no behaviour attached here.
 */
package com.daltevio.flashoncall;

public enum TrackerType 
{
	APP_TRACKER, 

	GLOBAL_TRACKER,

	ECOMMERCE_TRACKER,
}
