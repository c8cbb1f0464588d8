// Stand-in for the Bukkit API's YAML config: a file's values on dotted paths, over the jar's defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final File file;
	private final Map<String, Object> defaults;
	private Map<String, Object> values = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults) throws IOException {
		this.file = file;
		this.defaults = new Yaml().load(defaults);
		if(file.exists()){
			try(Reader r = Files.newBufferedReader(file.toPath())){
				Map<String, Object> read = new Yaml().load(r);
				values = read == null ? values : read;
			}
		}
	}

	public FileConfiguration options(){
		return this;
	}

	public void copyDefaults(boolean value){
		copyDefaults = value;
	}

	public String getString(String path){
		Object o = get(values, path);
		o = o != null ? o : get(defaults, path);
		return o == null ? null : o.toString();
	}

	/**
	 * Parses text, so a quoted 'true' counts; Bukkit's getBoolean needs a real boolean value.
	 */
	public boolean getBoolean(String path){
		return Boolean.parseBoolean(getString(path));
	}

	public void save() throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer w = Files.newBufferedWriter(file.toPath())){
			new Yaml(o).dump(copyDefaults ? merge(values, defaults) : values, w);
		}
	}

	private static Object get(Object node, String path){
		for(String key : path.split("\\.")){
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> values, Map<String, Object> defaults){
		Map<String, Object> out = new LinkedHashMap<>(defaults);
		values.forEach((k, v) -> out.put(k, v instanceof Map && defaults.get(k) instanceof Map ? merge((Map<String, Object>) v, (Map<String, Object>) defaults.get(k)) : v));
		return out;
	}

}
