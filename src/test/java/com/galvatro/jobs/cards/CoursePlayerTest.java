/*
 * Drives the course player on top of the shared card set-up, with the backend moved to a fixed
 * port so the course service answers where the program looks for it. One test follows a course
 * card from Enroll through the courseware row to the chapter list. One hands the new course screen
 * a second course through a new intent. One feeds the download screen an enrolled-course answer
 * and an EventBus delete event. Lists are measured and laid out by hand before rows are read, so
 * that their children exist to be found and clicked.
 */
package com.galvatro.jobs.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.feature.detailedCourse.view.activity.CoursewareActivity;
import com.galvatro.feature.newDetailCourse.view.activity.NewDetailedCourseActivity;
import com.galvatro.feature.newDetailCourse.view.fragment.NewDetailedCourseFragment;
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment;
import com.galvatro.feature.newDetailCourse.view.activity.CourseDownloadViewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.List;

/**
 * The course player. Its course service is the one the assets name (savannah.api.endpoint.key, this machine's
 * port 8080), so the backend replacement serves it there.
 */
public class CoursePlayerTest extends CardJobs {

    /**
     * Replaces the base class's 0 (any free port) with a fixed one; server.start in the base
     * set-up receives this value, so each test of this class needs 8080 free on the machine.
     */
    @Override
    protected int port() {
        return 8080;
    }

    /**
     * A course card's Enroll enrols the learner (POST /api/offerings/{id}/enroll/); the course's blocks load
     * (GET .../course_blocks) and its courseware row opens the courseware screen, which lists the course's chapter.
     */
    @Test
    public void enrolAndOpenTheCourseware() throws Exception {
        // Card 109 goes through the base class's whole path (GetCard, CardNavigator, the started
        // screen), so the screen acted on is whichever detail activity the navigator picks for
        // this card.
        Activity screen = openCard("109");
        screen.findViewById(R.id.enroll_button).performClick();
        // idle(3) runs 15 rounds of 200 ms main-looper time with 40 ms real sleeps, about 3 s of
        // looper time, so the enrolment request and the block load can both come back.
        idle(3);
        List<JsonObject> enrolments = server.records("courseEnrollments");
        // Exactly one stored enrolment shows the click sent a single request.
        assertEquals(1, enrolments.size());
        assertEquals("109", enrolments.get(0).get("courseId").getAsString());
        // me was read back from the session during sign-in in the base set-up.
        assertEquals(me.id, enrolments.get(0).get("userId").getAsInt());
        RecyclerView contents = screen.findViewById(R.id.course_content_list);
        // A fixed 480 by 4000 pixel size followed by layout makes the list bind its rows, so
        // getChildAt(0) is the first row rather than null.
        contents.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        contents.layout(0, 0, 480, 4000);
        // A plain performClick would not reach the row's handler, so the ripple is played to its
        // end first (see tap).
        tap(contents.getChildAt(0).findViewById(R.id.content_ripple_view));
        // getNextStartedActivity removes the intent it returns, so it is read once and kept.
        Intent courseware = shadowOf(app).getNextStartedActivity();
        assertEquals(CoursewareActivity.class.getName(), courseware.getComponent().getClassName());
        // A missing extra would read as the default 0 and fail here.
        assertEquals(109, courseware.getIntExtra("courseId", 0));
        Activity player = open(CoursewareActivity.class, courseware);
        assertEquals(1, ((RecyclerView) player.findViewById(R.id.chapter_list)).getAdapter().getItemCount());
        com.galvatro.ProgramStart.screen(player, "card-courseware");
        assertTrue(texts(player).toString(), texts(player).containsAll(List.of("Web accessibility", "Lesson 1")));
    }

    /** The new course screen, brought back with another course, shows that course in a single page. */
    @Test
    public void newCourseScreenTakesTheNextCourse() throws Exception {
        org.robolectric.android.controller.ActivityController<NewDetailedCourseActivity> screen = Robolectric.buildActivity(
                NewDetailedCourseActivity.class, NewDetailedCourseActivity.createIntent(app).putExtra("course", course(113, "Team leadership workshop"))).setup();
        idle(3);
        // newIntent sends the second course to the activity that already holds the first, rather
        // than building a new one.
        screen.newIntent(NewDetailedCourseActivity.createIntent(app).putExtra("course", course(109, "Web accessibility")));
        idle(3);
        List<Fragment> pages = screen.get().getSupportFragmentManager().getFragments();
        // Only NewDetailedCourseFragment instances are counted, so other fragments the screen
        // holds don't matter; a page kept for the first course would make the count 2.
        assertEquals(1, pages.stream().filter(NewDetailedCourseFragment.class::isInstance).count());
        assertTrue(texts(screen.get()).toString(), texts(screen.get()).contains("Web accessibility"));
    }

    /**
     * Both ids get the same value, so the screen finds the course whichever id it reads.
     */
    private static CourseMetaData course(int id, String name) {
        CourseMetaData course = new CourseMetaData();
        course.id = id;
        course.savannahCourseId = id;
        course.name = name;
        return course;
    }

    /** Two courses with downloaded lectures on the download screen: a finished delete of the second takes that row away and keeps the first. */
    @Test
    public void deletedDownloadLeavesTheOtherCourse() throws Exception {
        CourseTypes enrolled = new CourseTypes();
        enrolled.enrolledCoursesList = new java.util.ArrayList<>();
        for (String name : new String[]{"Web accessibility", "Team leadership workshop"}) {
            CourseMetaData course = new CourseMetaData();
            // The id follows the list's size: the first course gets 109 + 0 = 109 and the second
            // 109 + 1 = 110, which the delete event below targets.
            course.id = 109 + enrolled.enrolledCoursesList.size();
            course.name = name;
            enrolled.enrolledCoursesList.add(course);
            java.io.File lectures = com.galvatro.util.CourseUtil.getCourseDirectory(app, course.id);
            // mkdirs must come first, since Files.write does not create missing parent
            // directories.
            lectures.mkdirs();
            // A one-byte lecture file gives each course a download on disk.
            java.nio.file.Files.write(new java.io.File(lectures, "1.mp4").toPath(), new byte[]{1});
        }
        CourseDownloadViewActivity screen = open(CourseDownloadViewActivity.class, CourseDownloadViewActivity.createIntent(app));
        // The learning queue's answer as the presenter hands it on.
        ((CourseFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_common_container)).showCourses(enrolled);
        idle(1);
        assertTrue(rows(screen).toString(), rows(screen).containsAll(List.of("Web accessibility", "Team leadership workshop")));
        // isValid, taskType and courseId together describe a finished delete of the second course
        // (id 110).
        TaskUpdateEvent deleted = new TaskUpdateEvent();
        deleted.isValid = true;
        deleted.taskType = "delete_course_task";
        deleted.courseId = 110;
        // Posted on the default bus, the event reaches whatever subscribers the screen registered
        // there; idle(1) afterwards lets any delivery posted to the main looper run.
        EventBus.getDefault().post(deleted);
        idle(1);
        List<String> shown = rows(screen);
        assertTrue(shown.toString(), shown.contains("Web accessibility") && !shown.contains("Team leadership workshop"));
    }

    /** The texts of the download list, laid out in full. */
    private static List<String> rows(Activity screen) {
        // The list is measured and laid out again on each call, so rows rebound after the delete
        // event are the ones whose texts are read.
        RecyclerView list = screen.findViewById(R.id.courses_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return com.galvatro.ProgramStart.texts(list);
    }

    /** A RippleView hands on its tap once its ripple has been drawn to the end. */
    private static void tap(RippleView row) {
        // Starts the ripple at pixel (1, 1) of the row.
        row.animateRipple(1, 1);
        // The 480 by 100 bitmap is just a drawing target, so the row can draw its ripple frames.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 100, Bitmap.Config.ARGB_8888));
        // Each of the 100 frames draws once and then gives the main looper 20 ms, 2 s in all, so
        // the ripple's posted steps and its final click can run.
        for (int frame = 0; frame < 100; frame++) {
            row.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Lets the click's follow-up run, so the started intent is recorded before the caller
        // reads it.
        idle(2);
    }
}
