package com.galvotor.api.dto;

import java.util.List;

public class UserDTO {
    /**
     * Boxed, so an anonymous user has null here rather than 0.
     */
    public Long id;
    public String email;
    public String firstName;
    public String lastName;
    public String organization;
    public String token;
    public List<Long> conferenceIds;
    public MembershipDTO membership;

    // Not part of the JSON: the password the user signed in with (set by AuthUtils.login), kept as the account's password
    public transient String password;

    // The user of an anonymous session: no id, no e-mail, no token
    public static UserDTO anonymousUser() {
        return new UserDTO();
    }

    public static class MembershipDTO {
        public String name;
    }
}
