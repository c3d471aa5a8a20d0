/*
 * Checks that a valid e-mail and password give back a user with that e-mail and a token, and that
 * a wrong password ends in UnauthorizedException.
 */
package com.galvatro.data.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galvatro.data.DataPathTest;
import com.galvatro.domain.exception.UnauthorizedException;
import com.galvatro.domain.model.User;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

/** Sign in with e-mail and password: LoginUserWithPassword down to POST /auth/users/sign_in. */
public class SignInTest extends DataPathTest {

    @Test
    public void signsInWithEmailAndPassword() {
        User user = signIn("admin@acme.test", "Admin#2024");
        assertEquals("admin@acme.test", user.email);
        assertNotNull(user.jwtToken);
    }

    @Test
    public void wrongPasswordGivesUnauthorized() {
        AtomicReference<Object> result = new AtomicReference<>();
        // This makes the same call signIn makes, but skips signIn's cast to User, so the stored
        // error can be checked.
        loginUseCase().execute(singleInto(result), "admin@acme.test", "wrong", true);
        Object error = await(result);
        assertTrue(String.valueOf(error), error instanceof UnauthorizedException);
    }
}
