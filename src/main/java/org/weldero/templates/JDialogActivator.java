/*
 * Shows this bundle's dialog. When the bundle starts, it builds a JDialogForm and wires the
 * window-close event and both buttons so that closing the form stops the bundle. It then
 * subscribes to locale changes. Locale changes and parameter saves are passed on to the form.
 */
package org.weldero.templates;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

import javax.swing.JFrame;

import org.weldero.jdialog.JBDialogActivator;
import org.osgi.framework.BundleContext;

public class JDialogActivator extends JBDialogActivator {

	private JDialogForm		form		= null;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		JFrame.setDefaultLookAndFeelDecorated(true);
		form = new JDialogForm(context);

		// Handle window closing correctly.
		form.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				// Hides the window without disposing it, unlike closeForm, then stops the bundle
				// and ignores any exception.
				form.setVisible(false);
				try {
					context.getBundle().stop();
				}
				catch (Exception e) {}
			}
		});
		// Both listener fields are set by field initializers during construction, so they are
		// non-null here.
		form.btnOk.addActionListener(this.okListener);
		form.btnClose.addActionListener(this.closeListener);
		form.repaint();
		form.setVisible(true);

		createLocaleSubscriber();
	}

	public void changeLocale(Locale locale) {
		form.changeLocale(locale);
	}

	private void closeForm() {
		form.setVisible(false);
		form.dispose();
		try {
			context.getBundle().stop();
		}
		catch (Exception e) {}
	}

	ActionListener closeListener = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent event) {
			closeForm();
		}
	};

	ActionListener okListener = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent event) {
			closeForm();
		}
	};

	/**
	 * The null check covers calls made before start has created the form.
	 */
	public void saveComponentParams() {
		if (form != null) {
			form.saveComponentParams();
		}
	}

}
