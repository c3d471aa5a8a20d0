/*
 * Static conversions between the REST course models and the domain course models, with no state of
 * their own. For missing input, each method returns null or an empty list, as its first branch
 * shows. The list walks mostly drop null elements instead of failing. Fields are copied one by
 * one, so a field such as instructors is assigned by reference and shared between source and
 * result; only toInstructors and mapToContentItems build new lists. mapToContentItems also writes
 * into the item objects it is given. toSearchPromotionalCourse hands each offering to
 * PromotionalCourseEntityDataMapper.
 */
package com.galvatro.data.feature.course.entity.mapper;

import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.Instructor;
import com.galvatro.model.CourseMetaData;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps course data from the REST models to the domain models.
 */
public class CourseEntityDataMapper {

    /**
     * A course card's course group; null stays null.
     */
    public static com.galvatro.domain.model.CourseMetaData mapResourceGroup(CourseMetaData courseMetaData) {
        // Returning null keeps an absent group absent, rather than turning it into an object whose
        // fields are all defaults.
        if (courseMetaData == null) {
            return null;
        }
        com.galvatro.domain.model.CourseMetaData result = new com.galvatro.domain.model.CourseMetaData();
        result.description = courseMetaData.description;
        result.endDate = courseMetaData.endDate;
        result.id = courseMetaData.id;
        // This assigns the same list object, so a later change to either model's instructors shows
        // in both; toInstructors gives a separate copy.
        result.instructors = courseMetaData.instructors;
        result.isUserEnrolled = courseMetaData.isUserEnrolled;
        result.logoUrl = courseMetaData.logoUrl;
        result.name = courseMetaData.name;
        result.savannahCourseDescription = courseMetaData.savannahCourseDescription;
        result.savannahCourseId = courseMetaData.savannahCourseId;
        result.startDate = courseMetaData.startDate;
        return result;
    }

    /**
     * The REST model of a course card's course group (the reverse of mapResourceGroup); null stays
     * null.
     */
    public static CourseMetaData transform(com.galvatro.domain.model.CourseMetaData courseMetaData) {
        if (courseMetaData == null) {
            return null;
        }
        // Copies the same ten fields as mapResourceGroup, so mapping a group there and back gives
        // equal field values. A field added to one method must be added to the other to keep that
        // true.
        CourseMetaData result = new CourseMetaData();
        result.description = courseMetaData.description;
        result.endDate = courseMetaData.endDate;
        result.id = courseMetaData.id;
        result.instructors = courseMetaData.instructors;
        result.isUserEnrolled = courseMetaData.isUserEnrolled;
        result.logoUrl = courseMetaData.logoUrl;
        result.name = courseMetaData.name;
        result.savannahCourseDescription = courseMetaData.savannahCourseDescription;
        result.savannahCourseId = courseMetaData.savannahCourseId;
        result.startDate = courseMetaData.startDate;
        return result;
    }

    /**
     * A copy of the instructors' names; null stays null.
     */
    public static List<String> toInstructors(List<String> instructors) {
        // The copy is shallow: the strings are shared, but adding to or removing from the result
        // leaves the input list unchanged.
        return instructors == null ? null : new ArrayList<>(instructors);
    }

    /**
     * The course header's Course from a card's course metadata; null stays null. Each instructor
     * name becomes one Instructor.
     */
    public static Course toCourse(com.galvatro.domain.model.CourseMetaData courseMetaData) {
        if (courseMetaData == null) {
            return null;
        }
        // Only five metadata fields carry over; end and start dates, logo and the enrollment flag
        // are not copied.
        Course course = new Course();
        course.id = courseMetaData.id;
        course.courseTitle = courseMetaData.name;
        course.courseDescription = courseMetaData.description;
        course.savannahCourseId = courseMetaData.savannahCourseId;
        course.savannahCourseDescription = courseMetaData.savannahCourseDescription;
        // Starts empty rather than null, so a course with no instructor names still gets an empty
        // list. A null name is not skipped: it becomes an Instructor whose name is null. For
        // example, names ["A", null] give two Instructors.
        List<Instructor> instructors = new ArrayList<>();
        if (courseMetaData.instructors != null) {
            for (String name : courseMetaData.instructors) {
                Instructor instructor = new Instructor();
                instructor.name = name;
                instructors.add(instructor);
            }
        }
        course.instructors = instructors;
        return course;
    }

    /**
     * The verticals' content items in order, as one list (empty for null input). With
     * withVerticalId each item also carries the id of its vertical.
     */
    public static List<CourseContentItem> mapToContentItems(List<CourseVertical> courseVerticals, boolean withVerticalId) {
        // Always a new list, so callers can add to it freely; a null verticals list makes it
        // empty.
        List<CourseContentItem> items = new ArrayList<>();
        if (courseVerticals == null) {
            return items;
        }
        for (CourseVertical vertical : courseVerticals) {
            // A null vertical, or one without items, adds nothing, and the walk moves on so later
            // verticals still count.
            if (vertical == null || vertical.contentItems == null) {
                continue;
            }
            for (CourseContentItem item : vertical.contentItems) {
                if (item == null) {
                    continue;
                }
                // This writes into the caller's item objects, not copies, so the id stays set on
                // them afterwards. With withVerticalId false, an id set earlier is left as it was.
                // Example: vertical v1 with items a and b, then v2 with item c, gives [a, b, c],
                // with a and b carrying v1's id and c carrying v2's.
                if (withVerticalId) {
                    item.verticalId = vertical.id;
                }
                items.add(item);
            }
        }
        return items;
    }

    /** The course's last visited module; null stays null. */
    public static com.galvatro.domain.model.LastAccessedCourseItem toLastAccessedCourseItem(com.galvatro.model.LastAccessedCourseItem item) {
        if (item == null) {
            return null;
        }
        com.galvatro.domain.model.LastAccessedCourseItem result = new com.galvatro.domain.model.LastAccessedCourseItem();
        result.lastVisitedModuleId = item.lastVisitedModuleId;
        return result;
    }

    /** The modules the user completed; null stays null. */
    public static com.galvatro.domain.model.CourseCompleted toCourseCompleted(com.galvatro.model.CourseCompleted completed) {
        if (completed == null) {
            return null;
        }
        com.galvatro.domain.model.CourseCompleted result = new com.galvatro.domain.model.CourseCompleted();
        result.completedModule = completed.completedModule;
        return result;
    }

    /**
     * The course outline: chapters, their sequentials, verticals and content items (id and
     * status, all the REST outline carries); null stays null.
     */
    public static com.galvatro.domain.model.CourseStructure toCourseStructure(com.galvatro.model.CourseStructure structure) {
        if (structure == null) {
            return null;
        }
        // The chapters list and every nested list are always set, even when the input list is
        // null, so readers can walk the tree without checking lists for null. Null elements at any
        // depth are dropped, and the order of the rest is kept.
        com.galvatro.domain.model.CourseStructure result = new com.galvatro.domain.model.CourseStructure();
        result.chapters = new ArrayList<>();
        if (structure.chapters != null) {
            for (com.galvatro.model.CourseChapter chapter : structure.chapters) {
                if (chapter == null) {
                    continue;
                }
                com.galvatro.domain.model.CourseChapter domainChapter = new com.galvatro.domain.model.CourseChapter();
                domainChapter.name = chapter.name;
                domainChapter.sequentials = new ArrayList<>();
                if (chapter.sequentials != null) {
                    for (com.galvatro.model.CourseSequential sequential : chapter.sequentials) {
                        if (sequential == null) {
                            continue;
                        }
                        com.galvatro.domain.model.CourseSequential domainSequential = new com.galvatro.domain.model.CourseSequential();
                        domainSequential.id = sequential.id;
                        domainSequential.name = sequential.name;
                        domainSequential.verticals = new ArrayList<>();
                        if (sequential.verticals != null) {
                            for (com.galvatro.model.CourseVertical vertical : sequential.verticals) {
                                if (vertical == null) {
                                    continue;
                                }
                                // The domain vertical gets only its items; no vertical id is
                                // copied here, so mapToContentItems with withVerticalId would read
                                // the vertical's default id.
                                CourseVertical domainVertical = new CourseVertical();
                                domainVertical.contentItems = new ArrayList<>();
                                if (vertical.contentItems != null) {
                                    for (com.galvatro.model.CourseContentItem item : vertical.contentItems) {
                                        if (item == null) {
                                            continue;
                                        }
                                        CourseContentItem domainItem = new CourseContentItem();
                                        domainItem.id = item.id;
                                        domainItem.status = item.status;
                                        domainVertical.contentItems.add(domainItem);
                                    }
                                }
                                domainSequential.verticals.add(domainVertical);
                            }
                        }
                        domainChapter.sequentials.add(domainSequential);
                    }
                }
                result.chapters.add(domainChapter);
            }
        }
        return result;
    }

    /** A page of the promotional course search; null stays null. */
    public static com.galvatro.domain.model.SearchPromotionalCourse toSearchPromotionalCourse(com.galvatro.model.SearchPromotionalCourse search) {
        if (search == null) {
            return null;
        }
        com.galvatro.domain.model.SearchPromotionalCourse result = new com.galvatro.domain.model.SearchPromotionalCourse();
        result.offerings = new ArrayList<>();
        if (search.offerings != null) {
            for (com.galvatro.model.PromotionalCourse course : search.offerings) {
                // Offerings that map to null are left out, while page, perPage and total still
                // hold the server's numbers. Example: 10 offerings, one of which maps to null,
                // give 9 items, and total is unchanged.
                com.galvatro.domain.model.PromotionalCourse mapped = PromotionalCourseEntityDataMapper.toPromotionalCourse(course);
                if (mapped != null) {
                    result.offerings.add(mapped);
                }
            }
        }
        result.page = search.page;
        result.perPage = search.perpage;
        result.total = search.total;
        return result;
    }

    /** The user's courses of the external learning system, in order; never null. */
    public static List<com.galvatro.domain.model.ExternalLMSCourseItem> transformExternalLmsCourses(com.galvatro.model.ExternalLMSCourseList list) {
        // Returned as is when the list or its courses are null, so callers get an empty list,
        // never null.
        List<com.galvatro.domain.model.ExternalLMSCourseItem> items = new ArrayList<>();
        if (list == null || list.courses == null) {
            return items;
        }
        for (com.galvatro.model.ExternalLMSCourseItem item : list.courses) {
            if (item == null) {
                continue;
            }
            com.galvatro.domain.model.ExternalLMSCourseItem result = new com.galvatro.domain.model.ExternalLMSCourseItem();
            // A null course stays null on the result, while the item's other fields are still
            // copied. The course's name, url and images are assigned by reference.
            if (item.course != null) {
                result.course = new com.galvatro.domain.model.ExternalLMSCourse();
                result.course.images = item.course.images;
                result.course.name = item.course.name;
                result.course.url = item.course.url;
            }
            result.courseType = item.courseType;
            result.deeplinkUrl = item.deeplinkUrl;
            result.duration = item.duration;
            result.endDate = item.endDate;
            result.name = item.name;
            result.sourceTypeName = item.sourceTypeName;
            result.startDate = item.startDate;
            result.status = item.status;
            result.type = item.type;
            items.add(result);
        }
        return items;
    }
}
