/*
 * Integration test that boots an embedded Felix framework and installs and starts the bundle from
 * the compiled classes before each test, then stops the framework and disposes every window after
 * it. Tests find the shown dialog among the open windows and reach its buttons through public
 * fields by reflection. They check the title, labels, background, icon, closing, size restore and
 * locale switching.
 */
package org.weldero.templates;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;

import org.apache.felix.framework.FrameworkFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

/**
 * JDialogActivatorTest runs the bundle in an embedded Felix and checks its dialog.
 */
public class JDialogActivatorTest {

	private Framework		felix		= null;
	private Bundle			bundle		= null;

	@Before
	public void start() throws Exception {
		Map<String, String> config = new HashMap<>();
		config.put(Constants.FRAMEWORK_STORAGE, "target/felix-test");
		// Storage is cleaned on the first init of each new framework, so a size saved in one test
		// does not reach the next.
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		felix = new FrameworkFactory().newFramework(config);
		felix.start();
		// The reference: prefix runs the bundle in place from the build directory.
		bundle = felix.getBundleContext().installBundle("reference:file:target/classes");
		bundle.start();
	}

	@After
	public void stop() throws Exception {
		felix.stop();
		// Waiting up to ten seconds lets the bundles finish stopping before the windows are
		// disposed.
		felix.waitForStop(10000);
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	/**
	 * Returns the first visible window cast to a dialog, or null when none is shown, which the
	 * close checks rely on.
	 */
	private JDialog form() {
		for (Window window : Window.getWindows()) {
			if (window.isVisible()) {
				return (JDialog) window;
			}
		}
		return null;
	}

	private JButton button(String name) throws Exception {
		JDialog form = form();
		return (JButton) form.getClass().getField(name).get(form);
	}

	@Test
	public void opensDialog() throws Exception {
		JDialog form = form();
		assertEquals("Template dialog", form.getTitle());
		assertTrue(button("btnOk").getText().endsWith(">OK"));
		assertTrue(button("btnClose").getText().endsWith(">Close"));
		assertEquals(Color.red, form.getContentPane().getComponent(0).getBackground());
		assertNotNull(form.getIconImages().get(0));
	}

	@Test
	public void buttonsCloseAndSizeIsRestored() throws Exception {
		JDialog form = form();
		form.setSize(500, 400);
		button("btnOk").doClick();
		// Clicking OK stops the bundle, and after a restart its new dialog must reopen at the 500
		// by 400 size set above.
		assertEquals(Bundle.RESOLVED, bundle.getState());
		assertFalse(form.isDisplayable());
		bundle.start();
		assertEquals(new Dimension(500, 400), form().getSize());
		button("btnClose").doClick();
		assertEquals(Bundle.RESOLVED, bundle.getState());
		assertNull(form());
	}

	@Test
	public void closeBoxClosesDialog() throws Exception {
		JDialog form = form();
		form.dispatchEvent(new WindowEvent(form, WindowEvent.WINDOW_CLOSING));
		assertEquals(Bundle.RESOLVED, bundle.getState());
		assertFalse(form.isVisible());
	}

	@Test
	public void followsLocale() throws Exception {
		felix.getBundleContext().registerService(Locale.class, Locale.GERMAN, null);
		assertTrue(button("btnClose").getText().endsWith(">Schlie\u00dfen"));
	}
}
