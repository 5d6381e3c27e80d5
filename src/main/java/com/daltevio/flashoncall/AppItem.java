/*
 * Plain holder for one listed app: its name, caption, link and image. MainActivity's exit dialog
 * reads the name, caption and image, and the row click listeners read the link. Each field is null
 * until its setter runs.
 */
package com.daltevio.flashoncall;

import android.graphics.Bitmap;

public final class AppItem {

	  private String name;
	  private String url;
	  private String caption;
      private Bitmap image;

	  public final String getAppCaption() {
	    return caption;
	  }

	  public final String getAppName() {
	    return name;
	  }

	  public final String getAppUrl() {
	    return url;
	  }

	  /**
	   * A null image leaves that exit-dialog picture empty, because setImageBitmap(null) shows
	   * nothing.
	   */
	  public final Bitmap getImage() {
		    return image;
		  }

	  public final void setAppCaption(String appCaption) {
	    this.caption = appCaption;
	  }

	  public final void setAppName(String appName) {
	    this.name = appName;
	  }

	  public final void setAppUrl(String appUrl) {
	    this.url = appUrl;
	  }

	  public final void setImage(Bitmap image) {
		    this.image = image;
		  }

}
