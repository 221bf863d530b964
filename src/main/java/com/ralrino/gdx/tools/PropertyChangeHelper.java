/*
 * A process-wide static table of named statistics values with a list of listeners. registProperty
 * only stores a value. updateProperty stores it and then calls each listener synchronously, in the
 * order they were added, on the caller's thread.
 */
package com.ralrino.gdx.tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计数据：名称到数值的全局表，每次更新都通知所有监听者。
 */
public class PropertyChangeHelper {
	public interface PropertyChangeListener {
		void changed(String name, Object val);
	}

	/**
	 * Static, so values outlive any screen and are shared by all callers.
	 */
	private static final Map<String, Object> properties = new HashMap<String, Object>();
	/**
	 * There is no removal, and a listener added twice is called twice.
	 */
	private static final List<PropertyChangeListener> listeners = new ArrayList<PropertyChangeListener>();

	public static void registProperty(String name, Object val) {
		// Unlike updateProperty, this does not notify listeners.
		properties.put(name, val);
	}

	public static void updateProperty(String name, Object val) {
		properties.put(name, val);
		for (PropertyChangeListener l : listeners) {
			l.changed(name, val);
		}
	}

	public static Object getPropertyValue(String name) {
		// Returns null for a name that was never stored.
		return properties.get(name);
	}

	public static void registEventListener(PropertyChangeListener listener) {
		listeners.add(listener);
	}
}
