/*
 * Exercises the admin routes end to end through MockMvc and the request helpers inherited from
 * JobsTestBase, and checks the JSON replies as well as side effects in Redis and the database.
 * Each test creates its own rows with a random code or name and finds them again by scanning a
 * listing fetched with size 1000. It then updates, reads back and deletes them, so repeated runs
 * do not clash on unique codes. User messages and a question are written straight through mappers.
 * The last test checks the refusals for missing, wrong and insufficient credentials.
 */
package com.caltanex.exam.controller;

import cn.hutool.core.util.RandomUtil;
import com.caltanex.exam.mapper.QuestionMapper;
import com.caltanex.exam.mapper.UserMessageMapper;
import com.caltanex.exam.model.entity.Question;
import com.caltanex.exam.model.entity.UserMessage;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/** Roles and menus, posts, quick links, file types, user messages, question types, and the access rules. */
class AdminJobsTest extends JobsTestBase {

    /**
     * Read directly to check the hash the role routes keep under a role's code: one entry per
     * assigned menu, and no key once the role has none.
     */
    @Autowired
    StringRedisTemplate redis;
    /**
     * Clears and seeds user messages without the routes.
     */
    @Autowired
    UserMessageMapper userMessageMapper;
    /**
     * Inserts and removes a question that uses the type under test.
     */
    @Autowired
    QuestionMapper questionMapper;

    @Test
    void rolesAndTheirMenus() throws Exception {
        // The random 8-digit suffix keeps the code new on every run, so the first add must succeed
        // and the identical second add must fail with the duplicate-code message.
        String code = "r" + RandomUtil.randomNumbers(8);
        ok(post("/role/add").content("{\"code\":\"" + code + "\"}"));
        assertEquals("编码重复", failed(post("/role/add").content("{\"code\":\"" + code + "\"}")));
        JsonNode page = ok(get("/role/page").param("size", "1000"));
        // Stays null, failing the assertion below, if the new role is not among the 1000 rows
        // fetched.
        String id = null;
        for (JsonNode role : page.get("records")) {
            if (code.equals(role.get("code").asText())) {
                id = role.get("id").asText();
            }
        }
        assertNotNull(id);
        // Renaming to admin must be refused as a duplicate, which relies on a role with that code
        // existing; renaming to the code plus x succeeds and detail shows it.
        assertEquals("编码重复", failed(put("/role/update").content("{\"id\":" + id + ",\"code\":\"admin\"}")));
        ok(put("/role/update").content("{\"id\":" + id + ",\"code\":\"" + code + "x\"}"));
        assertEquals(code + "x", ok(get("/role/detail").param("id", id)).get("code").asText());

        // Assigning menus 1001 and 1002 gives two menus back, the first with permission
        // address-channel-add, and 2 entries in the Redis hash under the current code ending in x.
        ok(post("/role/updateRoleMenu").content("{\"roleId\":" + id + ",\"menuRoleListVO\":[{\"id\":1001},{\"id\":1002}]}"));
        JsonNode menus = ok(get("/role/getMenu").param("id", id));
        assertEquals(2, menus.size());
        assertEquals("address-channel-add", menus.get(0).get("permission").asText());
        assertEquals(2, redis.opsForHash().size(code + "x"));
        // Deletion is refused while the role still has menus, and an empty ids list gets its own
        // message.
        assertTrue(failed(get("/role/delete").param("ids", id)).contains("菜单"));
        assertEquals("不能为空", failed(get("/role/delete").param("ids", "")));

        // Clearing the menus removes the Redis key entirely; only then does the delete pass, after
        // which detail answers with a null data field, not an error.
        ok(post("/role/updateRoleMenu").content("{\"roleId\":" + id + ",\"menuRoleListVO\":[]}"));
        assertFalse(redis.hasKey(code + "x"));
        ok(get("/role/delete").param("ids", id));
        assertTrue(call(get("/role/detail").param("id", id)).get("data").isNull());
    }

    @Test
    void posts() throws Exception {
        // Posts go through the same create, locate, update, read-back and delete cycle, with
        // update sent as POST and the read done through selectOne.
        String code = "p" + RandomUtil.randomNumbers(6);
        ok(post("/post/add").content("{\"postCode\":\"" + code + "\"}"));
        String id = null;
        for (JsonNode p : ok(get("/post/page").param("size", "1000")).get("records")) {
            if (code.equals(p.get("postCode").asText())) {
                id = p.get("id").asText();
            }
        }
        assertNotNull(id);
        ok(post("/post/update").content("{\"id\":" + id + ",\"postCode\":\"" + code + "y\"}"));
        assertEquals(code + "y", ok(get("/post/selectOne").param("id", id)).get("postCode").asText());
        ok(get("/post/delete").param("ids", id));
        assertTrue(call(get("/post/selectOne").param("id", id)).get("data").isNull());
    }

    @Test
    void quickLinksOfTheCurrentUser() throws Exception {
        // Two links share this random prefix so that both can be counted in the listing.
        String name = "link" + RandomUtil.randomNumbers(6);
        ok(post("/api/address-channel/add").content("{\"name\":\"" + name + "\",\"address\":\"http://a\"}"));
        ok(post("/api/address-channel/add").content("{\"name\":\"" + name + "b\",\"address\":\"http://b\"}"));
        JsonNode records = ok(get("/api/address-channel/page").param("size", "1000")).get("records");
        String id = null;
        int mine = 0;
        for (JsonNode link : records) {
            // Every listed link must carry userId 1; id ends as the last matching link, which is
            // updated, deleted and then absent from the listing.
            assertEquals(1, link.get("userId").asLong());
            if (link.get("name").asText().startsWith(name)) {
                mine++;
                id = link.get("id").asText();
            }
        }
        assertEquals(2, mine);
        ok(put("/api/address-channel/update").content("{\"id\":" + id + ",\"name\":\"" + name + "c\",\"address\":\"http://c\"}"));
        ok(get("/api/address-channel/delete").param("ids", id));
        JsonNode after = ok(get("/api/address-channel/page").param("size", "1000")).get("records");
        for (JsonNode link : after) {
            assertNotEquals(id, link.get("id").asText());
        }
    }

    @Test
    void fileTypes() throws Exception {
        // Suffixes are created without a dot but listed with one, e.g. x12345 comes back as
        // .x12345; re-creating a suffix under another type fails with a message naming it.
        String suffix = "x" + RandomUtil.randomNumbers(5);
        ok(post("/api/file/type/create").content("{\"suffix\":\"" + suffix + "\",\"type\":\"doc\"}"));
        ok(post("/api/file/type/create").content("{\"suffix\":\"" + suffix + "b\",\"type\":\"doc\"}"));
        assertTrue(failed(post("/api/file/type/create").content("{\"suffix\":\"" + suffix + "\",\"type\":\"img\"}")).contains(suffix));
        assertEquals("后缀名不能为空", failed(post("/api/file/type/create").content("{\"type\":\"doc\"}")));
        assertEquals("文件类型不能为空", failed(post("/api/file/type/create").content("{\"suffix\":\"" + suffix + "d\"}")));
        String id = null;
        for (JsonNode t : ok(get("/api/file/type/page").param("type", "doc").param("size", "1000")).get("records")) {
            assertEquals("doc", t.get("type").asText());
            if (("." + suffix).equals(t.get("suffix").asText())) {
                id = t.get("id").asText();
            }
        }
        assertNotNull(id);
        assertTrue(ok(get("/api/file/type/groupByType")).has("doc"));
        // The update moves the record to type img, so after disabling it the record is looked for
        // in the img listing, where status must be false.
        ok(put("/api/file/type/update").content("{\"id\":" + id + ",\"suffix\":\"" + suffix + "c\",\"type\":\"img\"}"));
        ok(put("/api/file/type/changeStatus").content("{\"ids\":[" + id + "],\"status\":false}"));
        boolean found = false;
        for (JsonNode t : ok(get("/api/file/type/page").param("type", "img").param("size", "1000")).get("records")) {
            if (id.equals(t.get("id").asText())) {
                found = true;
                assertFalse(t.get("status").asBoolean());
            }
        }
        assertTrue(found);
        ok(delete("/api/file/type/delete/" + id));
    }

    @Test
    void userMessages() throws Exception {
        // Called with no condition so that earlier messages do not affect the counts below.
        userMessageMapper.delete(null);
        // Two unread ANSWER_EXAM messages go to user id 2 and are read back as teacher1, so the
        // test relies on teacher1 being that user.
        for (int i = 0; i < 2; i++) {
            UserMessage message = new UserMessage();
            message.setUserId(2L);
            message.setType("ANSWER_EXAM");
            message.setContent("notice " + i);
            message.setIsRead(0);
            userMessageMapper.insert(message);
        }
        JsonNode records = ok("teacher1", get("/api/user-message/page").param("type", "ANSWER_EXAM")).get("records");
        assertEquals(2, records.size());
        // Count trace: 2 unread, reading one leaves 1, deleting the other leaves 0, and the
        // listing then holds only the read message.
        assertEquals(2, unread("teacher1", "ANSWER_EXAM"));
        ok("teacher1", post("/api/user-message/read").param("ids", records.get(0).get("id").asText()));
        assertEquals(1, unread("teacher1", "ANSWER_EXAM"));
        ok("teacher1", post("/api/user-message/delete").param("ids", records.get(1).get("id").asText()));
        assertEquals(0, unread("teacher1", "ANSWER_EXAM"));
        assertEquals(1, ok("teacher1", get("/api/user-message/page").param("type", "ANSWER_EXAM")).get("records").size());
    }

    @Test
    void questionTypes() throws Exception {
        // Two random capitals give a fresh two-character type; the same type again and a
        // three-character type are each refused with their own message.
        String type = RandomUtil.randomString("ABCDEFGHJKLMNPQRSTUVWXYZ", 2);
        ok(post("/question-type/add").content("{\"type\":\"" + type + "\",\"description\":\"t\"}"));
        assertEquals("该类型已经存在", failed(post("/question-type/add").content("{\"type\":\"" + type + "\"}")));
        assertEquals("类型长度必须为2位，例：09，10", failed(post("/question-type/add").content("{\"type\":\"" + type + "Q\"}")));
        String id = null;
        for (JsonNode t : ok(get("/question-type/listAll").param("size", "1000")).get("records")) {
            if (type.equals(t.get("type").asText())) {
                id = t.get("id").asText();
            }
        }
        assertNotNull(id);
        ok(put("/question-type/update").content("{\"id\":" + id + ",\"type\":\"" + type + "\",\"description\":\"changed\"}"));
        assertEquals("changed", ok(get("/question-type/selectOne").param("id", id)).get("description").asText());

        // A question using the type blocks its deletion; once that question is removed, the delete
        // goes through.
        Question question = new Question();
        question.setQuType(type);
        question.setContent("uses the type");
        questionMapper.insert(question);
        assertEquals("该类型已经绑定试题，无法删除", failed(delete("/question-type/delete/" + id)));
        questionMapper.deleteById(question.getId());
        ok(delete("/question-type/delete/" + id));
    }

    /**
     * No credentials and a wrong password both give 401; student1 logs in but lacks the
     * permission, which gives 403.
     */
    @Test
    void requestsWithoutCredentialsOrPermissionAreRefused() throws Exception {
        mvc.perform(get("/role/page")).andExpect(status().isUnauthorized());
        mvc.perform(get("/role/page").with(httpBasic("admin", "wrong"))).andExpect(status().isUnauthorized());
        mvc.perform(get("/role/page").with(httpBasic("student1", "admin123"))).andExpect(status().isForbidden());
    }
}
