/*
 * Registers the WebSocket handler at /ws for pages from any origin. Also builds the MinIO client
 * bean from the minio.endpoint, minio.access-key and minio.secret-key properties.
 */
package com.caltanex.exam.config;

import com.caltanex.exam.util.socket.ZsyWebSocketHandler;
import io.minio.MinioClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.socket.config.annotation.EnableWebSocket;
import org.springframework.web.socket.config.annotation.WebSocketConfigurer;
import org.springframework.web.socket.config.annotation.WebSocketHandlerRegistry;

/**
 * The WebSocket endpoint of ZsyWebSocketHandler (/ws?userId=...) and the MinIO client MinioUtil uses.
 */
@Configuration
@EnableWebSocket
public class WebConfig implements WebSocketConfigurer {

    private final ZsyWebSocketHandler webSocketHandler;

    public WebConfig(ZsyWebSocketHandler webSocketHandler) {
        this.webSocketHandler = webSocketHandler;
    }

    @Override
    public void registerWebSocketHandlers(WebSocketHandlerRegistry registry) {
        // The "*" origin lets pages from any site open the socket, and SecurityConfig permits /ws
        // without credentials.
        registry.addHandler(webSocketHandler, "/ws").setAllowedOrigins("*");
    }

    @Bean
    public MinioClient minioClient(@Value("${minio.endpoint}") String endpoint, @Value("${minio.access-key}") String accessKey,
                                   @Value("${minio.secret-key}") String secretKey) throws Exception {
        return new MinioClient(endpoint, accessKey, secretKey);
    }
}
