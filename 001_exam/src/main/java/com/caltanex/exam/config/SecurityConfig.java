package com.caltanex.exam.config;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.caltanex.exam.mapper.RoleMapper;
import com.caltanex.exam.mapper.StaffMapper;
import com.caltanex.exam.mapper.SubjectMapper;
import com.caltanex.exam.mapper.UserMapper;
import com.caltanex.exam.model.entity.Menu;
import com.caltanex.exam.model.entity.Staff;
import com.caltanex.exam.model.entity.Subject;
import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.security.SysUserDetails;
import com.caltanex.exam.service.IPostService;
import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.security.config.Customizer;
import org.springframework.security.config.annotation.method.configuration.EnableMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * HTTP Basic against the user table; the authorities are the permission codes of the user's role menus
 * (read from the role's Redis hash that RoleServiceImpl keeps, else from the database) plus "role_" + each role code.
 */
@Configuration
@EnableMethodSecurity
public class SecurityConfig {

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
        // CSRF is disabled and no session is created, so each request must carry its Basic
        // credentials again.
        http.csrf(csrf -> csrf.disable())
                .httpBasic(Customizer.withDefaults())
                .sessionManagement(s -> s.sessionCreationPolicy(SessionCreationPolicy.STATELESS))
                .authorizeHttpRequests(a -> a.requestMatchers("/v3/api-docs/**", "/swagger-ui/**", "/swagger-ui.html", "/ws", "/wechat/**").permitAll()
                        .anyRequest().authenticated());
        return http.build();
    }

    @Bean
    public PasswordEncoder passwordEncoder() {
        return new BCryptPasswordEncoder();
    }

    @Bean
    public UserDetailsService userDetailsService(UserMapper userMapper, RoleMapper roleMapper, StaffMapper staffMapper,
                                                 SubjectMapper subjectMapper, IPostService postService, StringRedisTemplate redis) {
        return userName -> {
            User user = userMapper.selectOne(new LambdaQueryWrapper<User>().eq(User::getUserName, userName));
            // A name with no matching user row raises UsernameNotFoundException, which makes the
            // authentication attempt fail.
            if (user == null) {
                throw new UsernameNotFoundException(userName);
            }
            // A LinkedHashSet drops a permission code that several roles share and keeps the order
            // in which codes were added.
            Set<String> permissions = new LinkedHashSet<>();
            for (String roleCode : roleMapper.selectCodeByUserId(user.getId())) {
                permissions.add("role_" + roleCode);
                // The role code is the Redis hash key. An empty hash, whether missing or never
                // filled, falls back to the role's menus in the database, and menus without a
                // permission are skipped.
                List<Object> cached = redis.opsForHash().values(roleCode);
                if (cached.isEmpty()) {
                    roleMapper.selectPermissionByRoleCode(roleCode).stream().map(Menu::getPermission).filter(Objects::nonNull).forEach(permissions::add);
                } else {
                    // Cached hash values are added by their string form.
                    cached.forEach(p -> permissions.add(p.toString()));
                }
            }
            SysUserDetails details = new SysUserDetails(user, permissions);
            // Only one staff row per user is read, because of the "limit 1".
            Staff staff = staffMapper.selectOne(new LambdaQueryWrapper<Staff>().eq(Staff::getUserId, user.getId()).last("limit 1"));
            if (staff != null && StringUtils.isNotBlank(staff.getSubjectId())) {
                // subjectId is a comma-separated id list, for example "3, 7" becomes [3, 7]. A
                // part that is not a number makes Long.valueOf throw NumberFormatException.
                List<Long> subjectIds = Arrays.stream(staff.getSubjectId().split(",")).map(String::trim).map(Long::valueOf).collect(Collectors.toList());
                details.setSubjectId(subjectIds);
                // Codes come only from the subject rows that were found, so an id with no row
                // gives fewer codes than ids.
                details.setSubjectCode(subjectMapper.selectBatchIds(subjectIds).stream().map(Subject::getCode).collect(Collectors.toList()));
            }
            details.setPostCodeList(postService.getPostCodeListByUserId(user.getId()));
            return details;
        };
    }
}
