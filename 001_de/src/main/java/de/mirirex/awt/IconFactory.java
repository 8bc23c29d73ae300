package de.mirirex.awt;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.ImageObserver;

/**
 * A Class for creating Icons that use a MediaTracker to determine, when 
 * an Icon has been fully loaded.
 */
public class IconFactory {

    protected MediaTracker tracker;
    ImageObserver observer;
    private int runningID = 0;

    public IconFactory(Component observer) {
	this.observer = observer;
	this.tracker = new MediaTracker(observer);
    }
    
    /**
     * Creates an icon from an image. This is the main method of this
     * class.
     */
    public Icon createIcon(Image img) {
	// Each image gets its own tracker ID, counted from 0, so waiting for one icon never waits for
	// images added later.
	int id = runningID++;
	tracker.addImage(img, id);
	return new Icon(img, this, id);
    }

    // an Icon-callback to the corresponding IconFactory
    boolean waitForImage(int id) 
	throws InterruptedException {

	// This blocks until the image has loaded, been aborted or failed, and only a load error makes
	// the result false.
	tracker.waitForID(id);
	return !tracker.isErrorID(id);
    }

}
