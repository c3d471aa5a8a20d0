/*
 * Converts promotional-course data between the API model types in com.galvatro.model and the
 * domain types, in both directions. All methods are static, so the injectable instance holds no
 * state. The list and search methods reuse mapPromotionalCourse for each element, and
 * CourseMetaData can be turned into a PromotionalCourse and back. Most single-object mappers
 * return null for null input, while the list mappers return an empty list.
 */
package com.galvatro.data.feature.course.entity.mapper;

import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.Fee;
import com.galvatro.domain.model.PremiumContentSourceType;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.SearchPromotionalCourse;
import com.galvatro.model.CourseBlockStatusParameter;
import com.galvatro.model.EnrollPromotionalCourseParameters;
import com.galvatro.model.EnrolledCourses;
import com.galvatro.model.PremiumContent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PromotionalCourseEntityDataMapper {
    @Inject
    public PromotionalCourseEntityDataMapper() {
    }

    public static PromotionalCourse toPromotionalCourse(com.galvatro.model.PromotionalCourse promotionalCourse) {
        return mapPromotionalCourse(promotionalCourse);
    }

    /**
     * Unlike its neighbours this has no null check, and it maps domain to API, the reverse of most
     * methods here.
     */
    public static CourseBlockStatusParameter toCourseBlockStatusParameter(com.galvatro.domain.model.CourseBlockStatusParameter parameter) {
        CourseBlockStatusParameter courseBlockStatusParameter = new CourseBlockStatusParameter();
        courseBlockStatusParameter.moduleId = parameter.moduleId;
        courseBlockStatusParameter.moduleType = parameter.moduleType;
        courseBlockStatusParameter.state = parameter.state;
        return courseBlockStatusParameter;
    }

    public static Fee toFee(com.galvatro.model.Fee fee) {
        Fee fee2 = null;
        if (fee != null) {
            fee2 = new Fee();
            fee2.amount = fee.amount;
            fee2.currencyCode = fee.currencyCode;
        }
        return fee2;
    }

    public static PromotionalCourse toPromotionalCourseFromMetaData(CourseMetaData cmd) {
        if (cmd != null) {
            PromotionalCourse promotionalCourse = new PromotionalCourse();
            promotionalCourse.id = cmd.savannahCourseId;
            promotionalCourse.name = cmd.name;
            // Picks the first non-null of three fields: with savannahCourseDescription null,
            // description null and name "Algebra", the description becomes "Algebra"; an empty
            // string counts as present and stops the fallback.
            promotionalCourse.description = cmd.savannahCourseDescription != null ? cmd.savannahCourseDescription : cmd.description != null ? cmd.description : cmd.name;
            promotionalCourse.imageUrl = cmd.logoUrl;
            promotionalCourse.startDate = cmd.startDate;
            promotionalCourse.endDate = cmd.endDate;
            promotionalCourse.instructors = cmd.instructors;
            promotionalCourse.enroll = cmd.isUserEnrolled;
            return promotionalCourse;
        }
        return null;
    }

    public static EnrollPromotionalCourseParameters toEnrollPromotionalCourseParameters(com.galvatro.domain.model.EnrollPromotionalCourseParameters parameters) {
        if (parameters != null) {
            EnrollPromotionalCourseParameters enrollPromotionalCourseParameters = new EnrollPromotionalCourseParameters();
            enrollPromotionalCourseParameters.email = parameters.email;
            enrollPromotionalCourseParameters.firstName = parameters.firstName;
            enrollPromotionalCourseParameters.lastName = parameters.lastName;
            return enrollPromotionalCourseParameters;
        }
        return null;
    }

    /**
     * Null input, a null currentCourses list or an empty one all give an empty list; null entries
     * inside the list are skipped because mapPromotionalCourse returns null for them.
     */
    public static List<PromotionalCourse> toPromotionalCoursesFromEnrolled(EnrolledCourses enrolledCourses) {
        List<PromotionalCourse> promotionalCourses = new ArrayList<>();
        List<com.galvatro.model.PromotionalCourse> courses = enrolledCourses != null ? enrolledCourses.currentCourses : null;
        if (courses != null) {
            for (com.galvatro.model.PromotionalCourse promotionalCourse : courses) {
                PromotionalCourse mapped = mapPromotionalCourse(promotionalCourse);
                if (mapped != null) {
                    promotionalCourses.add(mapped);
                }
            }
        }
        return promotionalCourses;
    }

    public static List<com.galvatro.domain.model.PremiumContent> toPremiumContents(List<PremiumContent> premiumContentList) {
        List<com.galvatro.domain.model.PremiumContent> premiumContents = new ArrayList<>();
        if (premiumContentList != null) {
            for (PremiumContent c : premiumContentList) {
                com.galvatro.domain.model.PremiumContent premiumContent = new com.galvatro.domain.model.PremiumContent();
                premiumContent.display_name = c.display_name;
                premiumContent.logoUrl = c.logo_url;
                premiumContent.bannerUrl = c.banner_url;
                premiumContent.id = c.id;
                premiumContent.organization_id = c.organization_id;

                // toPremiumContentSourceType never returns null, so a missing source type becomes
                // an object with all fields unset rather than a null field.
                PremiumContentSourceType premiumContentSourceType = toPremiumContentSourceType(c.source_type);
                premiumContent.source_type = premiumContentSourceType;
                premiumContent.categories = c.categories;
                premiumContents.add(premiumContent);
            }
        }
        return premiumContents;
    }

    public static PremiumContentSourceType toPremiumContentSourceType(com.galvatro.model.PremiumContentSourceType model) {
        PremiumContentSourceType premiumContentSourceType = new PremiumContentSourceType();
        if (model != null) {
            premiumContentSourceType.display_name = model.display_name;
            premiumContentSourceType.id = model.id;
            premiumContentSourceType.image_url = model.image_url;
            premiumContentSourceType.name = model.name;
        }
        return premiumContentSourceType;
    }

    /**
     * Unlike toPromotionalCoursesFromEnrolled there is no null check on the list itself; only null
     * elements are dropped.
     */
    public static List<PromotionalCourse> toPromotionalCourseList(List<com.galvatro.model.PromotionalCourse> promotionalCourseList) {
        List<PromotionalCourse> promotionalCourses = new ArrayList<>();
        for (com.galvatro.model.PromotionalCourse promotionalCourse : promotionalCourseList) {
            PromotionalCourse mapped = toPromotionalCourse(promotionalCourse);
            if (mapped != null) {
                promotionalCourses.add(mapped);
            }
        }
        return promotionalCourses;
    }

    /**
     * Copies the flat fields directly, converts the fee through toFee so a missing fee stays null,
     * and maps isUserEnrolled onto the enroll field.
     */
    public static PromotionalCourse mapPromotionalCourse(com.galvatro.model.PromotionalCourse model) {
        PromotionalCourse promotionalCourse = null;
        if (model != null) {
            promotionalCourse = new PromotionalCourse();
            promotionalCourse.id = model.id;
            promotionalCourse.name = model.name;
            promotionalCourse.description = model.description;
            promotionalCourse.startDate = model.startDate;
            promotionalCourse.endDate = model.endDate;
            promotionalCourse.duration = model.duration;
            promotionalCourse.imageUrl = model.imageUrl;
            promotionalCourse.taughtBy = model.taughtBy;
            promotionalCourse.feeRequired = model.feeRequired;
            promotionalCourse.studentsCount = model.studentsCount;
            Fee fee = toFee(model.fee);
            promotionalCourse.fee = fee;
            promotionalCourse.enroll = model.isUserEnrolled;
            promotionalCourse.instructors = CourseEntityDataMapper.toInstructors(model.instructors);
        }
        return promotionalCourse;
    }

    public static SearchPromotionalCourse toSearchPromotionalCourse(com.galvatro.model.SearchPromotionalCourse searchPromotionalCourse) {
        SearchPromotionalCourse searchPromotionalCourse1 = null;
        if (searchPromotionalCourse != null) {
            searchPromotionalCourse1 = new SearchPromotionalCourse();
            searchPromotionalCourse1.total = searchPromotionalCourse.total;
            searchPromotionalCourse1.page = searchPromotionalCourse.page;
            // The API field is spelled perpage and the domain field perPage.
            searchPromotionalCourse1.perPage = searchPromotionalCourse.perpage;
            // A search result whose offerings list is empty yields an empty offerings list, not
            // null.
            List<PromotionalCourse> promotionalCourses = toPromotionalCourseList(searchPromotionalCourse.offerings);
            searchPromotionalCourse1.offerings = promotionalCourses;
        }
        return searchPromotionalCourse1;
    }

    /**
     * Writes the course id into both id and savannahCourseId. Round trip: a course with id 7 and
     * description "Intro" becomes metadata with savannahCourseId 7 and description "Intro";
     * toPromotionalCourseFromMetaData then reads id 7, finds savannahCourseDescription null and
     * falls back to "Intro". Fields such as fee, duration and studentsCount are not carried over.
     */
    public static CourseMetaData toCourseMetaData(PromotionalCourse promotionalCourse) {
        if (promotionalCourse != null) {
            CourseMetaData cmd = new CourseMetaData();
            cmd.savannahCourseId = promotionalCourse.id;
            cmd.id = promotionalCourse.id;
            cmd.name = promotionalCourse.name;
            cmd.description = promotionalCourse.description;
            cmd.logoUrl = promotionalCourse.imageUrl;
            cmd.startDate = promotionalCourse.startDate;
            cmd.endDate = promotionalCourse.endDate;
            cmd.instructors = promotionalCourse.instructors;
            cmd.isUserEnrolled = promotionalCourse.enroll;
            return cmd;
        }
        return null;
    }
}
