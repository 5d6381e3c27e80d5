/*
 * Runs AppListParser on a background thread against MainActivity.appsFeedUrl, ignoring the passed
 * params.
 */
package com.daltevio.flashoncall;

import android.os.AsyncTask;
import android.util.Log;

final class ParseXmlTask extends AsyncTask<String, Integer, Boolean>
{
	final MainActivity activity;
	
	ParseXmlTask(MainActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	protected final Boolean doInBackground(String... params) 
	{
		try
		{
			AppListParser parser = new AppListParser();
			parser.parseXmlData(MainActivity.appsFeedUrl);
			// parseXmlData logs its own errors instead of throwing, so true usually means the call
			// returned, not that parsing succeeded.
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}
	
	@Override
	protected final void onPostExecute(Boolean result) 
	{
		super.onPostExecute(result);
		// Runs on the UI thread after parsing and logs how many items MainActivity.apps now holds.
		Log.e("Parsing:", MainActivity.apps.size()+"");
	}
}
