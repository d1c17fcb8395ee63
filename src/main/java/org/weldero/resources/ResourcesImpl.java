package org.weldero.resources;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * ResourcesImpl loads the images shipped in the bundle.
 */
public class ResourcesImpl implements IResources {

	@Override
	public Image getAppIcon() {
		// The leading slash resolves the path from the bundle root, not from this package.
		return new ImageIcon(getClass().getResource("/images/app.png")).getImage();
	}
}
