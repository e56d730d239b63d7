/*
 * Sends requests to the app through MockMvc with HTTP Basic credentials and parses each response
 * body as JSON. call() always expects HTTP 200, because outcomes are carried in the body's Result:
 * ok() then requires code 200 and returns data, and failed() requires code 500 and returns msg.
 * The overloads without a user sign in as admin, and unread() reads one notice count from the
 * message-count endpoint.
 */
package com.caltanex.exam.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/** Calls through MockMvc as a user with password admin123 and reads the Result; the ones without a user are as admin. */
@SpringBootTest
@ActiveProfiles("test")
@AutoConfigureMockMvc
abstract class JobsTestBase {

    @Autowired
    MockMvc mvc;
    @Autowired
    ObjectMapper json;

    /** JSON content type, except on uploads, which keep their multipart one */
    JsonNode call(String user, MockHttpServletRequestBuilder request) throws Exception {
        // Multipart builders keep their own content type; forcing JSON on them would replace the
        // multipart boundary the upload needs.
        request = request instanceof MockMultipartHttpServletRequestBuilder ? request : request.contentType(MediaType.APPLICATION_JSON);
        // Business errors also come back with HTTP 200, so only the code field tells success from
        // failure.
        String body = mvc.perform(request.with(httpBasic(user, "admin123")))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return json.readTree(body);
    }

    JsonNode ok(String user, MockHttpServletRequestBuilder request) throws Exception {
        JsonNode result = call(user, request);
        // The whole result is the assertion message, so a failing test shows the server's msg.
        assertEquals(200, result.get("code").asInt(), result.toString());
        return result.get("data");
    }

    String failed(String user, MockHttpServletRequestBuilder request) throws Exception {
        JsonNode result = call(user, request);
        // A refused request must carry code 500; its msg is returned for tests to compare exact
        // wording.
        assertEquals(500, result.get("code").asInt(), result.toString());
        return result.get("msg").asText();
    }

    /** the user's unread messages of a notice type, from /api/user-message/message-count */
    int unread(String user, String type) throws Exception {
        // data is a list of {type, count} entries; the first entry whose type matches gives the
        // count.
        for (JsonNode c : ok(user, get("/api/user-message/message-count"))) {
            if (type.equals(c.get("type").asText())) {
                return c.get("count").asInt();
            }
        }
        // -1 rather than 0 when the type is absent, so a missing type fails any before-and-after
        // comparison instead of looking like zero unread.
        return -1;
    }

    JsonNode call(MockHttpServletRequestBuilder request) throws Exception {
        return call("admin", request);
    }

    JsonNode ok(MockHttpServletRequestBuilder request) throws Exception {
        return ok("admin", request);
    }

    String failed(MockHttpServletRequestBuilder request) throws Exception {
        return failed("admin", request);
    }
}
