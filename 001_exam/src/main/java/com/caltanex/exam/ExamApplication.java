/*
 * Starts the Spring Boot application. Mapper interfaces under com.caltanex.exam.mapper become
 * beans, and @Scheduled methods in the application are run.
 */
package com.caltanex.exam;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication
@MapperScan("com.caltanex.exam.mapper")
@EnableScheduling
public class ExamApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExamApplication.class, args);
    }
}
