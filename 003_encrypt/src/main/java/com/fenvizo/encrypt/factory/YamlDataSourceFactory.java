package com.fenvizo.encrypt.factory;

import java.io.File;
import java.io.IOException;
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
        File file = new File(Objects.requireNonNull(YamlDataSourceFactory.class.getResource("/config/encrypt.yaml")).getFile());
        return YamlShardingSphereDataSourceFactory.createDataSource(file);
    }
}
