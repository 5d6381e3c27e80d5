/*
 * Downloads an XML feed from a URL and, with a pull parser, rebuilds the shared static list
 * MainActivity.apps from it. A start tag named like listTag replaces that list, an itemTag starts
 * a new AppItem, and the image, name, caption and url child elements fill that item, with images
 * fetched over HTTP by loadBitmap. Each closing item tag appends the item to the list, and a
 * closing list tag ends the loop. Errors are logged rather than thrown to the caller, and the
 * reader is closed in the finally block.
 */
package com.daltevio.flashoncall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/*
 * This class is used for parsing the xml data.
 */
public final class AppListParser
{
	private XmlPullParserFactory xmlFactoryObject;
	private XmlPullParser parser;
	private int event;
	
	/**
	 * Tag names are assigned at the start of parseXmlData and compared case-insensitively;
	 * currentTag holds the name of the latest start tag, or end tag with a name.
	 */
	private String listTag, itemTag, imageTag, nameTag, captionTag, urlTag, currentTag;

	private AppItem currentApp;
	
	/**
	 * Once a closing list tag sets this, it stays true, so a second parseXmlData call on the same
	 * instance skips the loop entirely.
	 */
	private boolean parseDone = false;
	 
	private URL feedUrl;
	 
	private InputStreamReader reader;
	
	private URLConnection connection;
	
	/**
	 * Returns null when the download throws an IOException; BitmapFactory.decodeStream also
	 * returns null for data it cannot decode.
	 */
	private static Bitmap loadBitmap(String url) 
	{
		Bitmap bitmap;
	    try 
	    {
	        HttpURLConnection httpConn = (HttpURLConnection) new URL(url).openConnection();
	        httpConn.setDoInput(true);
	        httpConn.connect();
	        // try-with-resources closes the image stream once decoding finishes, even if decoding
	        // throws.
	        try (InputStream in = httpConn.getInputStream())
	        {
	        	bitmap = BitmapFactory.decodeStream(in);
	        }
	    } 
	    catch (IOException e1)
	    {
	        e1.printStackTrace();
	        bitmap = null;
	    }
	    return bitmap;                
	}
	
	public final void parseXmlData(String url) 
	{
	      try 
	      {
	    	  /*
	    	   * Tag values for different tags we need to parse
	    	   */
	    	  listTag = "apps";
	    	  itemTag = "app";
	    	  imageTag = "image";
	    	  nameTag = "name";
	    	  captionTag = "caption";
	    	  urlTag = "url";
	    	  
	    	  Log.i("Parsing:","Connecting to website");
	    	  xmlFactoryObject = XmlPullParserFactory.newInstance();
	    	  xmlFactoryObject.setNamespaceAware(true);
	    	  
	    	  parser = xmlFactoryObject.newPullParser();
	    	  
	    	  	feedUrl = new URL(url);
	        
	    	  	connection = feedUrl.openConnection();
	    	  	connection.setUseCaches(false);
	    	  	// Only the connect phase is bounded, at 30000 ms (30 seconds).
	    	  	connection.setConnectTimeout(30000); 
	    	  	
	    	  	reader = new InputStreamReader(connection.getInputStream());
	    	  	parser.setInput(reader);
	    	  	Log.i("Parsing:","start parsing");
	    	  	// The first event is START_DOCUMENT, which matches no case, so the loop just
	    	  	// advances past it.
	    	  	event = parser.getEventType();	   
	    	  	
			    while (event != XmlPullParser.END_DOCUMENT && !parseDone) 
			    {
			    	switch (event)
			        {	                    
			    		case XmlPullParser.START_TAG:
			    			try
			    			{
			    				// nextText leaves the parser on the child's END_TAG, and the
			    				// following parser.next() moves past it, so closing child tags
			    				// never reach the END_TAG case.
			    				currentTag = parser.getName();
		     					if(currentTag.equalsIgnoreCase(listTag))
		     						MainActivity.apps =  new ArrayList<AppItem>();
		     					
		     					else if(currentTag.equalsIgnoreCase(itemTag))
		     						currentApp =  new AppItem();
		     					
		     					else if(currentTag.equalsIgnoreCase(imageTag))
		     						currentApp.setImage(loadBitmap(parser.nextText()));
		     					
		     					else if(currentTag.equalsIgnoreCase(nameTag))
		     						currentApp.setAppName(parser.nextText());
		     					
		     					else if(currentTag.equalsIgnoreCase(captionTag))
		     						currentApp.setAppCaption(parser.nextText());
		     					
		     					else if(currentTag.equalsIgnoreCase(urlTag))
		     						currentApp.setAppUrl(parser.nextText());
			    			}
			    			catch(Exception e)
			    			{
			    				if(currentTag.equalsIgnoreCase(listTag))
			    				{
		     						MainActivity.apps =  new ArrayList<AppItem>();
		     						break;
			    				}
		     					
		     					else if(currentTag.equalsIgnoreCase(itemTag))
		     						currentApp =  new AppItem();
		     					
		     					else if(currentTag.equalsIgnoreCase(imageTag))
		     						currentApp.setImage(null);
		     					
		     					else if(currentTag.equalsIgnoreCase(nameTag))
		     						currentApp.setAppName(parser.nextText());
		     					
		     					else if(currentTag.equalsIgnoreCase(captionTag))
		     						currentApp.setAppCaption(parser.nextText());
		     					
		     					else if(currentTag.equalsIgnoreCase(urlTag))
		     						currentApp.setAppUrl(parser.nextText());
			    				Log.e("Exception in parsing data", e.getMessage()); 
			    			}		    			
	                        break;
	                
	                    case XmlPullParser.END_TAG: 
		    	    		// If the end tag has no name, the previous currentTag is kept.
		    	    		if (parser.getName() != null) 
		    	    			currentTag = parser.getName();
		    	    		
		    	    		if(currentTag.equalsIgnoreCase(itemTag))
		    	    		{
		    	    			// currentApp is reset to null after being added, so an AppItem is
		    	    			// appended only once.
		    	    			MainActivity.apps.add(currentApp);
		    	    			currentApp = null;
		    	    			Log.i("Parsing:",MainActivity.apps.size()+"");  
		    	    		}    	    		    
		    	    		else if(currentTag.equalsIgnoreCase(listTag))
		    	    			parseDone = true;
	                	
	                		break;
			        }
			    			event = parser.next();        
			    }  
			    Log.i("Parsing:","end parsing");
			    Log.i("List size:", MainActivity.apps.size()+"");
	      }
	      catch (Exception e) 
	      {
			  Log.i("Parsing:","exception in parsing");
		      Log.e("in XMLDataParse" , e.getMessage());
	      }  
	      finally
	      {
	    	  try
	    	  {
	    		  // reader is null if the failure came before the connection stream was opened.
	    		  if (reader != null)
	    			  reader.close();
	    	  }
	    	  catch (IOException e)
	    	  {
	    	  }
	      }
	}
}
