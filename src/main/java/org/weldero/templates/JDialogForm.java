/*
 * Builds the dialog window. The constructor restores the saved size, builds the desk panel and the
 * button row, sets localized captions, then centers the window and shows it on top. The buttons
 * must exist before changeLocale runs, because it sets their text. The activator attaches the
 * button listeners afterwards.
 */
package org.weldero.templates;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.weldero.jdialog.JBDialog;
import org.weldero.resources.IResources;
import org.weldero.resources.ResourcesImpl;
import org.osgi.framework.BundleContext;

/**
 * JDialogForm extends JBDialog and manages Dialog view and user actions.
 */
public class JDialogForm extends JBDialog {

	private static final long				serialVersionUID	= 1L;

	/**
	 * Sizes used for centering, replaced by the saved dimensions when any were read.
	 */
	private int								DEFAULT_WIDTH		= 420;
	private int								DEFAULT_HEIGHT		= 315;

	public JButton							btnOk				= null;
	public JButton							btnClose			= null;

	private ResourceBundle					resources			= null;

	public String							CONNECTION_failed	= null;

	private final String					RESOURCES_btn_ok	= "btn.ok";
	private final String					RESOURCES_btn_close	= "btn.close";
	private final String					RESOURCES			= "properties/properties";

	public JDialogForm(BundleContext context) {
		super(context);

		IResources rsc = new ResourcesImpl();
		if (rsc != null) {
			setIconImage(rsc.getAppIcon());
		}
		setVisible(false);

		// Read saved component parameters.
		readComponentParams();
		// For example, a saved 500x400 makes formCentering use 500 and 400 instead of 420 and 315.
		if (form_dim != null) {
			setSize(form_dim);
			DEFAULT_WIDTH = form_dim.width;
			DEFAULT_HEIGHT = form_dim.height;
		}

		// Create form desk
		createGUI(locale);

		// Lay out main desk and buttons panels inside content pane.
		Container container = getContentPane();
		container.add(pnlDesk, BorderLayout.CENTER);
		container.add(createButtons(), BorderLayout.SOUTH);

		// Change Form captions according to Locale.
		changeLocale(locale);

		formCentering(DEFAULT_WIDTH, DEFAULT_HEIGHT);
		setAlwaysOnTop(true);
		setVisible(true);
	}

	/**
	 * Create GUI components
	 */
	private void createGUI(Locale locale) {
		super.createDesk();

		// A bundle version of exactly 1.0.0 gets a red desk, and any other version a blue one.
		boolean is_first = context.getBundle().getVersion().toString()
				.equalsIgnoreCase("1.0.0");
		if (is_first) {
			pnlDesk.setBackground(Color.red);
		}
		else {
			pnlDesk.setBackground(Color.blue);
		}
	}

	private JPanel createButtons() {
		String caption = "";
		btnOk = new JButton(caption);
		btnClose = new JButton(caption);

		// The OK button is made 15 pixels wider than the Close button.
		btnOk.setPreferredSize(new Dimension(BUTTON_width + 15, BUTTON_height));
		btnClose.setPreferredSize(new Dimension(BUTTON_width, BUTTON_height));

		JPanel flow = super.createButtonsPanel();
		pnlButtons.add(btnOk);
		pnlButtons.add(btnClose);
		return flow;
	}

	/**
	 * Change all form captions according to new Locale
	 */
	public void changeLocale(Locale locale) {
		// ResourceBundle.getBundle throws MissingResourceException rather than returning null, and
		// getString does the same for an absent key, so "title", "btn.ok" and "btn.close" must be
		// present.
		resources = ResourceBundle.getBundle(RESOURCES, locale);
		String ok = RESOURCES_btn_ok;
		String close = RESOURCES_btn_close;
		String caption = "title";
		if (resources != null) {
			caption = resources.getString("title");
			// The html prefix makes Swing render the caption as HTML with normal font weight.
			ok = "<html><span style=\"font-weight:normal\">"
					+ resources.getString(ok);
			close = "<html><span style=\"font-weight:normal\">"
					+ resources.getString(close);
		}
		setTitle(caption);
		btnOk.setText(ok);
		btnClose.setText(close);
	}
}
