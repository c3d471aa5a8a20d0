package com.galvatro.jobs.profile;

import android.app.Activity;

import com.galvatro.navigator.DiscoverNavigator;

import org.junit.Test;

/** The suggested courses come from the course service at the address services.properties names. */
public class SuggestedCoursesTest extends ProfileJobs {

    /** The course service sits at the fixed address of services.properties (127.0.0.1:8080). */
    @Override
    protected int port() {
        return 8080;
    }

    @Test
    public void suggestedCourses() throws Exception {
        new DiscoverNavigator().openSuggestedCourses(host, "Courses");
        Activity courses = started();
        assertShows(courses, "Web accessibility");
    }

    /** The course service can't be reached on the first load: the screen stays up, with no course to drop a footer from. */
    @Test
    public void suggestedCoursesWhenTheServiceIsDown() throws Exception {
        server.stop();
        new DiscoverNavigator().openSuggestedCourses(host, "Courses");
        Activity courses = started();
        assertShows(courses, "Courses");
    }
}
