package org.weldero.resources;

import java.awt.Image;

/**
 * IResources gives the images that a bundle shows.
 */
public interface IResources {

	/**
	 * Icon image for the bundle's dialog windows.
	 */
	Image getAppIcon();
}
