package org.weldero.jdialog;

import java.util.Locale;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * JBDialogActivator starts a dialog bundle, follows the host's Locale and saves the form on stop.
 */
public abstract class JBDialogActivator implements BundleActivator {

	protected BundleContext		context		= null;

	@Override
	public void start(BundleContext context) throws Exception {
		this.context = context;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// The size is written when the bundle stops so the next start can restore it.
		saveComponentParams();
	}

	public abstract void changeLocale(Locale locale);

	public abstract void saveComponentParams();

	/**
	 * Follow the Locale service that the host registers.
	 */
	protected void createLocaleSubscriber() throws Exception {
		// Only services registered as java.util.Locale reach this listener. A Locale registered
		// before this call produces no event.
		context.addServiceListener(event -> changeLocale(
				(Locale) context.getService(event.getServiceReference())),
				"(objectClass=java.util.Locale)");
	}
}
