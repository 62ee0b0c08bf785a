package com.galvotor.api.forms;

// Body of POST login: e-mail and password, or a jwt (null fields are left out of the JSON)
public class LoginForm {
    private String email;
    private String password;
    private String jwt;

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * AuthUtils.login reads it to keep the password with the signed-in user.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }
}
