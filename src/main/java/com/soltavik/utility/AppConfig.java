package com.soltavik.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 配置读取: the keys of app_config.properties on the classpath, read once.
 */
public final class AppConfig {
    private static final String FILE_NAME = "app_config.properties";
    private static AppConfig instance = null;
    private final Properties properties = new Properties();

    private AppConfig() {
        try (InputStream in = AppConfig.class.getClassLoader().getResourceAsStream(FILE_NAME)) {
            // A missing file gives a null stream, so the properties stay empty and every key reads
            // as "".
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException e) {
            // A file that cannot be read leaves every key empty.
        }
    }

    /**
     * Synchronized so that concurrent first calls still load the file only once.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * An absent or empty key gives "".
     */
    public String getConfigValue(String key) {
        // Trimming also turns a whitespace-only value into "".
        return properties.getProperty(key, "").trim();
    }
}
