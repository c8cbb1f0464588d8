// Stand-in for the Bukkit API's plug-in manager: remembers each @EventHandler method and calls it with its events.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<Object[]> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin){
		// Public methods only; Bukkit also finds non-public declared ones.
		for(Method m : listener.getClass().getMethods()){
			if(m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1){
				handlers.add(new Object[]{listener, m});
			}
		}
	}

	public void callEvent(Object event) throws ReflectiveOperationException {
		for(Object[] h : handlers){
			Method m = (Method) h[1];
			if(m.getParameterTypes()[0].isInstance(event)){
				m.invoke(h[0], event);
			}
		}
	}

}
