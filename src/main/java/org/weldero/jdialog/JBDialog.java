/*
 * Base Swing dialog for a bundle. It builds an empty desk panel and a right-aligned buttons panel,
 * and it sizes and centers the window. It keeps its size between runs in a properties file in the
 * bundle's data area: saveComponentParams writes the current width and height, and
 * readComponentParams loads them into form_dim, which stays null until a load succeeds.
 */
package org.weldero.jdialog;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JPanel;

import org.osgi.framework.BundleContext;

/**
 * JBDialog is the base of bundle dialogs: desk, buttons panel, centering and saved size.
 */
public class JBDialog extends JDialog {

	private static final long		serialVersionUID	= 1L;

	protected BundleContext			context				= null;
	protected Locale				locale				= Locale.getDefault();
	protected Dimension				form_dim			= null;
	protected JPanel				pnlDesk				= null;
	protected JPanel				pnlButtons			= null;
	protected int					BUTTON_width		= 90;
	protected int					BUTTON_height		= 26;

	private final String			PARAMS				= "form.properties";

	public JBDialog(BundleContext context) {
		this.context = context;
	}

	protected void createDesk() {
		pnlDesk = new JPanel();
	}

	/**
	 * Buttons go into pnlButtons, but callers add the returned FlowLayout wrapper, which keeps
	 * them right-aligned.
	 */
	protected JPanel createButtonsPanel() {
		JPanel flow = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlButtons = new JPanel();
		flow.add(pnlButtons);
		return flow;
	}

	protected void formCentering(int width, int height) {
		// The size is set first because centering on the screen uses the window's current size.
		setSize(width, height);
		setLocationRelativeTo(null);
	}

	/**
	 * Read the form size saved in the bundle's data area.
	 */
	protected void readComponentParams() {
		Properties params = new Properties();
		// A missing file, an absent key or a non-numeric value ends in the empty catch and leaves
		// form_dim unchanged.
		try (FileInputStream in = new FileInputStream(context.getDataFile(PARAMS))) {
			params.load(in);
			form_dim = new Dimension(Integer.parseInt(params.getProperty("width")),
					Integer.parseInt(params.getProperty("height")));
		}
		catch (Exception e) {}
	}

	public void saveComponentParams() {
		Properties params = new Properties();
		params.setProperty("width", String.valueOf(getWidth()));
		params.setProperty("height", String.valueOf(getHeight()));
		try (FileOutputStream out = new FileOutputStream(context.getDataFile(PARAMS))) {
			params.store(out, null);
		}
		catch (Exception e) {}
	}
}
