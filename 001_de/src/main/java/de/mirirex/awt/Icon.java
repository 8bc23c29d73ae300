package de.mirirex.awt;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/** 
 * A class for images with additional communication with an image observer. 
 * The image is scaled to the size of the component when painted, so it
 * can be used as an icon.
 */
public class Icon extends Canvas implements Cloneable {

    Image img;
    IconFactory factory;
    int id;

    protected Icon(Image img, IconFactory factory, int id) {
	this.img = img;
	this.factory = factory;
	this.id = id;
    }

    /**
     * Blocks until the factory's tracker has finished with this icon's image, and returns false
     * when the image failed to load.
     */
    protected boolean waitForImage()
	throws InterruptedException {
	return factory.waitForImage(id);
    }

    /**
     * Determines the minimum size of a component, based on the size of the 
     * underlying <tt>Image</tt> object.
     */
    public Dimension getMinimumSize() {
	// If the wait is interrupted, the size is still read from the image, and an unknown width or
	// height comes back as -1.
	try {
	    if(!waitForImage())
		return new Dimension(0, 0);
	}
	catch (InterruptedException ie) {
	}
	return new Dimension(img.getWidth(factory.observer),
			     img.getHeight(factory.observer));
    }
	
    /**
     * Determines the preferred size of a component, which equals the
     * minimum size based on the underlying <tt>Image</tt> object.
     */
    public Dimension getPreferredSize() {
	return getMinimumSize();
    }

    /**
     * The image is stretched to the component's current size, not drawn at its own size.
     */
    public void paint(Graphics g) {
	Dimension d = getSize();
	try {
	    if(!waitForImage())
		return;
	}
	catch (InterruptedException ie) {
	    return;
	}
	g.drawImage(img, 0, 0, d.width, d.height, factory.observer);
    }

    /**
     * Returns a new Icon, that shares the underlying Image-Object.
     * @return the new Icon
     */
    public Object clone() {
	try {
	    return super.clone();
	}
	catch (CloneNotSupportedException e) {
	    // Icon implements Cloneable, so super.clone() cannot throw here.
	    throw new InternalError();
	}
    }

}
