package com.fenvizo.encrypt.factory;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Objects;

import javax.sql.DataSource;

import org.apache.shardingsphere.driver.api.yaml.YamlShardingSphereDataSourceFactory;

/*
  * Create ShardingSphere data source with the YAML config.
 */
public final class YamlDataSourceFactory {
    
    /**
     * Create ShardingSphere data source from the YAML config.
     */
    public static DataSource newInstance() throws SQLException, IOException {
        try (InputStream in = Objects.requireNonNull(YamlDataSourceFactory.class.getResourceAsStream("/config/encrypt.yaml"))) {
            return YamlShardingSphereDataSourceFactory.createDataSource(in.readAllBytes());
        }
    }
}
