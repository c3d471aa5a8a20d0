/*
 * Keeps the app's session data in twelve Android LruCache maps held in static fields, one for each
 * kind of object: users, logged-in users, cards, suggested pathway pages, forum posts, comments,
 * premium content, courses, course verticals, downloadable course content, card action events and
 * deeplink payloads. The constructor sizes every cache from the device memory class and a weight
 * table, and it must run before any other method, because every method reads the static caches
 * directly. Most public methods wrap their work in an RxJava Single, so nothing is read or written
 * until the Single is subscribed, and each outcome arrives through onSuccess or onError. User
 * objects go through the encryption utility around every write to the user cache. A user read
 * through getUser or getCurrentUser is written back to the user cache when its uid is already
 * there.
 */
package com.galvatro.data.cache.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EncryptionDecryptionObjectUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Holds cached objects in memory.
 * <p>
 * Each cache gets a share of the app's memory class, weighted by {@code segmentWeights}.
 */
@Singleton
public class InMemoryCacheImpl implements Cache {
	/**
	 * Holds the last constructed instance. The constructor overwrites it, so getInstance returns
	 * whichever instance was built most recently, including one built by the injector.
	 */
	public static InMemoryCacheImpl instance ;
	/**
	 * Number of entries in one page returned by getCards, isCardCached and getComments.
	 */
	private static Integer pageSize = 10;
  /**
   * Divides each weight in getCacheSize, so a weight of 5 gives a cache exactly one segment in
   * size.
   */
  private int sizeDivisor = 5;
	/**
	 * Each cache's share of memory is split into this many segments before the weights are
	 * applied.
	 */
	private int segmentCount = 16;
	/**
	 * Positions into segmentWeights. Each one picks the weight that the constructor uses to size
	 * one cache.
	 */
	private int userCacheIndex = 0;
	private int cardCacheIndex = 1;
	private int forumPostCacheIndex = 2;
  private int commentsCacheIndex = 3;
	private int premiumContentCacheIndex = 4;
  private int loggedInUserCacheIndex = 5;
  private int suggestedPathwaysCacheIndex = 7;
  private int courseCacheIndex = 8;
  private int courseVerticalsCacheIndex = 9;
  private int downloadableCourseCacheIndex = 10;
  private int cardActionDataCacheIndex = 11;
  private int deeplinkPayloadCacheIndex = 12;

	/**
	 * One weight per position, read only through the index fields above. The length of this array
	 * also sets cacheCount, so adding a weight makes every segment smaller.
	 */
	private int[] segmentWeights ={
		1,
		8,
		9,
		5,
		4,
		5,
		8,
		10,
		8,
		2,
		5,
    2,
    12
	};
  /**
   * Equals 13 with the table as written. It is the first divisor applied to total memory, before
   * the segment split.
   */
  private int cacheCount = segmentWeights.length;
  /**
   * Memory class in bytes. For example, a memory class of 256 MB gives 268,435,456.
   */
  private int totalMemory;
  /**
   * Total memory divided by cacheCount and then by segmentCount. With 256 MB: 268,435,456 / 13 =
   * 20,648,881, then / 16 = 1,290,555, and integer division drops each remainder.
   */
  private int perSegmentSize;





  /**
   * These caches are static, so every instance shares them, and each new construction replaces all
   * of them with empty ones. The user cache is keyed by uid, while the logged-in user cache is
   * keyed by id.
   */
  public static LruCache<Integer, User> userCache;
  public static LruCache<String, Card> cardCache;
  public static LruCache<Integer, ForumPost> forumPostCache;
  public static LruCache<String, PremiumContent> premiumContentCache;
  public static LruCache<String, TreeMap<String, Comment>> commentsCache;
  public static LruCache<Integer, User> loggedInUserCache;
  public static LruCache<String, TreeMap<String, Card>> suggestedPathwaysCache;
  public static LruCache<Integer, Course> courseCache;
  public static LruCache<String, List<CourseVertical>> courseVerticalsCache;
  public static LruCache<String, CardActionDataEvent> cardActionDataCache;
  public static LruCache<String, DeeplinkPayload> deeplinkPayloadCache;
  public static LruCache<String, Map<String, DownloadableCourseContentItem>> downloadableCourseCache;


	/**
	 * Writes the user into the instance's user cache through cacheUser. That write replaces an
	 * entry only when the user's uid is already cached.
	 */
	public static void refreshCachedUser(InMemoryCacheImpl instance, User user) {
		instance.cacheUser(user);
	}

	public static Integer getPageSize() {
		return pageSize;
	}


  @Inject
  public InMemoryCacheImpl(Context context) {
	  if(EdDataConstant.enableFlag)Timber.d("Created session Cache");
      instance =  this;
      // getMemoryClass gives the per-app heap limit in megabytes; multiplying by 1024 * 1024 turns
      // it into bytes.
      totalMemory = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024;
      // Both divisions are integer divisions, so each one loses its remainder.
      perSegmentSize = (totalMemory/cacheCount)/segmentCount;

      // None of these LruCache instances overrides sizeOf, so each entry counts as 1 and the
      // computed sizes cap entry counts, not bytes. With the 256 MB example, the user cache holds
      // 258,111 users (weight 1) and the card cache 2,064,888 cards (weight 8).
      userCache = new LruCache<>(getCacheSize(userCacheIndex));
      loggedInUserCache = new LruCache<>(getCacheSize(loggedInUserCacheIndex));
      cardCache = new LruCache<>(getCacheSize(cardCacheIndex));
      forumPostCache = new LruCache<>(getCacheSize(forumPostCacheIndex));
      premiumContentCache = new LruCache<>(getCacheSize(premiumContentCacheIndex));
      commentsCache = new LruCache<>(getCacheSize(commentsCacheIndex));
      suggestedPathwaysCache = new LruCache<>(getCacheSize(suggestedPathwaysCacheIndex));
      courseCache = new LruCache<>(getCacheSize(courseCacheIndex));
      courseVerticalsCache = new LruCache<>(getCacheSize(courseVerticalsCacheIndex));
      downloadableCourseCache = new LruCache<>(getCacheSize(downloadableCourseCacheIndex));
      cardActionDataCache = new LruCache<>(getCacheSize(cardActionDataCacheIndex));
      deeplinkPayloadCache = new LruCache<>(getCacheSize(deeplinkPayloadCacheIndex));
  }


  /**
   * Scales one segment by weight / sizeDivisor. For example, the suggested pathways weight of 10
   * gives 10 / 5 = 2.0, and 2.0 * 1,290,555 = 2,581,110. The int cast truncates the float product
   * toward zero. Every weight must stay positive, because LruCache rejects a maximum size of 0 or
   * less with IllegalArgumentException.
   */
  private int getCacheSize(int segmentIndex){
	  int weight = segmentWeights[segmentIndex];
	  float weightFactor = (float)weight/sizeDivisor;
	  return (int)(weightFactor*perSegmentSize);
  }


	// Get instance of the class
	public static InMemoryCacheImpl getInstance(Context context) {
		// When an instance already exists, including one built by the injector, the context
		// argument is not used.
		if(instance == null){
			instance = new InMemoryCacheImpl(context);
		}
		return instance;
	}


	/**
	 * Add CardActionDataEvent object to the cache.
	 *
	 * @param cardActionDataEvent A cardActionDataEvent object to be added to the cache.
	 * @param key A key used to set the cardActionDataEvent object to the cache.
	 */
	private static void addCardActionDataEvent(CardActionDataEvent cardActionDataEvent, String key, SingleSubscriber subscriber) {
        // Stays false when the event or the key is null, so those cases report success false
        // rather than an error.
        boolean isSuccess = false;
		try {
			if (cardActionDataEvent != null && key != null) {
                cardActionDataCache.put(key, cardActionDataEvent);
                isSuccess = true;
			}
            subscriber.onSuccess(isSuccess);

		} catch (Exception e) {
			if(EdDataConstant.enableFlag)Timber.e("Exception inside addCardActionData() ==> Exception : " + e.getMessage());
			subscriber.onError(e);
		}
	}


	/**
	 * Get CardActionDataEvent object from the cache.
	 *
	 * @param key A key used to retrieve the desired cardActionDataEvent object.
	 */
	private static void getCardActionDataEvent(String key, SingleSubscriber subscriber) {
		// A null key emits an error, and a key with no entry emits an error that names the key.
		try {
			if (key != null) {
                CardActionDataEvent cardActionDataEvent = cardActionDataCache.get(key);
				if (cardActionDataEvent != null) {
					subscriber.onSuccess(cardActionDataEvent);
				} else{
					subscriber.onError(new Exception("Couldn't found Data associated with "+key));
				}
			}else{
				subscriber.onError(new Exception("Card id must not be null"));
			}
		}catch(Exception e){
			if(EdDataConstant.enableFlag)Timber.e("Exception inside getCardActionData() ==> Exception : " + e.getMessage());
		}

	}
  /**
   * Replaces current user object with a copy of the new one in cache.
   *
   * @param user Updated user object.
   */
	private void cacheUser(User user) {
    // The value written to the cache is the result of UserEntityDataMapper.copyUser, not the
    // object the caller passed in.
    user = UserEntityDataMapper.copyUser(user);
    // An empty user cache is treated as having no such user. The write only replaces an entry that
    // already has the same uid, so this path never adds a new user.
    if(userCache != null && userCache.size() > 0  ){
      if(userCache.get(user.uid) != null) {
	      // The decrypt, encrypt, put, decrypt order is the same one used in setCurrentUser and
	      // updateUser. Keep all three in step when changing it.
	      EncryptionDecryptionObjectUtility.Companion.decrypt(user);
        EncryptionDecryptionObjectUtility.Companion.encrypt(user);
        InMemoryCacheImpl.userCache.put(user.uid, user);
	      EncryptionDecryptionObjectUtility.Companion.decrypt(user);
      }
    } else {
      if(EdDataConstant.enableFlag)Timber.e("No such user!");
    }

	}

  /**
   * Adds provided user to the cache with current setting.
   *
   * @param user Current logged user object.
   */
  @Override
  public synchronized void setCurrentUser(User user) {


    // A uid that is already cached leaves the cache unchanged. A new user marked current (current
    // == 1) first clears the flag on every cached user, so after the put the new user is the only
    // cached one with current == 1.
    if(userCache.get(user.uid) == null) {
      if (user.current == 1) {
        // Iterates over the keys of snapshot, a copy of the cache, because LruCache.get reorders
        // entries as it reads them.
        for (Integer USER_ID : userCache.snapshot().keySet()) {
          User u = userCache.get(USER_ID);
          u.current = 0;
        }
      }
      EncryptionDecryptionObjectUtility.Companion.decrypt(user);
      EncryptionDecryptionObjectUtility.Companion.encrypt(user);
      // The object put here is the caller's own reference, so the last decrypt call receives the
      // same object that is now in the cache.
      userCache.put(user.uid, user);
      EncryptionDecryptionObjectUtility.Companion.decrypt(user);
      if (EdDataConstant.enableFlag) Timber.d("Add " + user.name + " to cache. ");
      if (EdDataConstant.enableFlag) Timber.d("User USER_ID: " + user.uid);
    } else {
      if(EdDataConstant.enableFlag)Timber.d("User is already in cache.");
    }
  }

	/**
	 * Merges the given cards into the single pathway map stored under the key "0". Cards already
	 * cached are copied into a fresh TreeMap first and the new ones are added after them, so a new
	 * card with an existing id replaces the old card. A null or empty list emits false and leaves
	 * the cache unchanged.
	 */
	@Override
	public Single<Boolean> saveCards(List<Card> cards){
		return Single.create(new Single.OnSubscribe<Boolean>() {
			@Override
			public void call(SingleSubscriber<? super Boolean> subscriber) {
				boolean isSuccess = false;
				try {
					if (cards != null && cards.size() > 0) {

						// Keys are card ids turned into strings and kept in plain string order.
						// For example, ids 9, 10 and 2 sort as "10", "2", "9", and getCards and
						// isCardCached page through that order.
						TreeMap<String, Card> bikers = new TreeMap<String, Card>(new PathwayIdComparator());
						if (suggestedPathwaysCache.get(String.valueOf(0)) != null) {
							TreeMap<String, Card> rawCards = suggestedPathwaysCache.get(String.valueOf(0));
							List<Card> cardList = new ArrayList<>();
							// Copies the values in key order by index. The rebuilt TreeMap then
							// puts them back into the same order.
							for (int i = 0; i < rawCards.size(); i++) {
								cardList.add(rawCards.get(rawCards.keySet().toArray()[i]));
							}
							for(Card card : cardList){
								bikers.put(card.id+"", card);
							}
						}

						for(Card card : cards){
							bikers.put(card.id+"", card);
						}

						// Each put replaces the whole map under "0" with the merged one.
						suggestedPathwaysCache.put(String.valueOf(0),bikers);
						if (EdDataConstant.enableFlag) Timber.d("Add " + bikers.size() + " Suggested PathWays to cache");
						isSuccess = true;
					} else {
						if (EdDataConstant.enableFlag) Timber.d("Add Suggested PathWays is null.");
					}
					subscriber.onSuccess(isSuccess);
				} catch (Exception e){
					Timber.d("Add Suggested PathWays Exception ."+e.getMessage());
					subscriber.onError(e);
				}
			}
		});
	}

  /**
   * Emits whether there are users in the cache.
   */
  @Override
  public synchronized Single<Boolean> clearCache() {
	  // Nothing is removed here. The Single only reports whether size() > 0 at the moment it is
	  // subscribed.
	  return Single.create(new Single.OnSubscribe<Boolean>() {
		  @Override public void call(SingleSubscriber<? super Boolean> subscriber) {
			  boolean isSuccess;
			  try {
				  int userSize = userCache.size();
				  if (EdDataConstant.enableFlag) Timber.d("Number of users in cache: " + userSize);
				  if(userSize > 0){
					  isSuccess = true;
				  } else {
					  isSuccess = false;
				  }
				  subscriber.onSuccess(isSuccess);
			  } catch (Exception e){
				  Timber.e(e.getMessage());
				  subscriber.onError(e);
			  }
		  }
	  });
  }

  /**
   * Checks if there  are already cached suggested Pathways.
   *
   * @param offset initial offset in the cache.
   * @return boolean.
   */
  @Override
  public boolean isCardCached(int offset) {
	  // Builds the same page that getCards would return and reports whether it holds any card. For
	  // example, with 25 cards, offset 20 reads indices 20 to 24 and returns true, while offset 25
	  // or more returns false.
	  boolean isSuccess;
	  try {
		  List<Card> cardsWithOffet = new ArrayList<>();
		  if(suggestedPathwaysCache.get(String.valueOf(0)) != null){
			  TreeMap<String, Card> rawCards = suggestedPathwaysCache.get(String.valueOf(0));
			  if (rawCards != null&& rawCards.size() > offset) {
				  // The loop stops at the end of the map or after pageSize entries, whichever
				  // comes first. A negative offset passes the size check but fails on the array
				  // index, and the catch then reports false.
				  for (int i = offset; i < rawCards.size() && i < (getPageSize()+offset); i++) {
					  cardsWithOffet.add(rawCards.get(rawCards.keySet().toArray()[i]));
				  }
			  }else{
				  if(EdDataConstant.enableFlag)Timber.d("Zero suggested Pathway in the cache");
				  return  false;
			  }
		  }else{
			  if(EdDataConstant.enableFlag)Timber.d("Zero suggested pathway in the cache");
			  return  false;
		  }

		  if (EdDataConstant.enableFlag) Timber.d(cardsWithOffet.size() + " suggested Pathway found in cache");
		  isSuccess = cardsWithOffet.size() > 0;
	  } catch (Exception e){
		  Timber.e("suggested pathway in the cache error "+e.getMessage());
		  isSuccess = false;
	  }
	  return isSuccess;
  }

	/**
	 * Save deeplink bundle to the cache.
	 */
	@Override
	public Single<Boolean> saveDeeplink(String key, DeeplinkPayload deeplinkPayload) {
		return Single.create(new Single.OnSubscribe<Boolean>() {
			@Override public void call(SingleSubscriber<? super Boolean> subscriber) {
				boolean isSuccess = false;
				try {
					// A null payload emits false. A null key makes LruCache.put throw
					// NullPointerException, which the catch emits as an error.
					if(deeplinkPayload != null) {
						deeplinkPayloadCache.put(key, deeplinkPayload);
						isSuccess = true;
					}
					subscriber.onSuccess(isSuccess);
				} catch (Exception e){
					if(EdDataConstant.enableFlag)Timber.e(e.getMessage());
					subscriber.onError(e);
				}
			}
		});
	}

  /**
   * Removes an entry from the user cache.
   *
   * @param courseId id of the entry to remove.
   */
  @Override
  public synchronized Single<Boolean> removeCourse(int courseId) {
	  return 	Single.create(new Single.OnSubscribe<Boolean>() {
		  @Override
		  public void call(SingleSubscriber<? super Boolean> subscriber) {
			  try {
				  // Removes the entry keyed by courseId from the user cache, which is keyed by
				  // uid. It emits true whether or not an entry existed.
				  userCache.remove(courseId);
				  if(EdDataConstant.enableFlag)Timber.d("Cleaned Cache!");
				  subscriber.onSuccess(true);
			  } catch (Exception e){
				  Timber.e(e.getMessage());
				  subscriber.onError(e);
			  }
		  }
	  });
  }

	/**
	 * Removes a deeplink payload from the cache.
	 */
	@Override
	public Single<Boolean> deleteCourseContent(String key) {
		return Single.create(new Single.OnSubscribe<Boolean>() {
			@Override public void call(SingleSubscriber<? super Boolean> subscriber) {
				try {
					// Emits true whether or not the key was present. A null key makes
					// LruCache.remove throw, which becomes an error.
					deeplinkPayloadCache.remove(key);
					if(EdDataConstant.enableFlag)Timber.d("Cleaned DeeplinkBundleCache!");
					subscriber.onSuccess(true);
				} catch (Exception e){
					Timber.e(e.getMessage());
					subscriber.onError(e);
				}
			}
		});
	}

  /**
   * Indicates if there are data cached.
   *
   * @return True if there is data cached. False otherwise.
   */
  @Override
  public synchronized boolean isEmpty() {
    boolean isCached;
    // True when at least one user is cached, false when the user cache is empty.
    isCached = userCache.size() > 0;
    if(EdDataConstant.enableFlag)Timber.d("Is cached? " + isCached);

    return isCached;
  }

  /**
   * Evicts the user, card, forum post, comment and suggested pathway caches.
   */
  @Override
  public Single<Boolean>  clearUsers() {
	  return Single.create(new Single.OnSubscribe<Boolean>() {
		  @Override public void call(SingleSubscriber<? super Boolean> subscriber) {
			  try {
				  // Only these five caches are emptied. Logged-in users, premium content, courses,
				  // course verticals, downloadable content, card action events and deeplink
				  // payloads all stay.
				  userCache.evictAll();
				  cardCache.evictAll();
				  forumPostCache.evictAll();
				  commentsCache.evictAll();
				  suggestedPathwaysCache.evictAll();
				  subscriber.onSuccess(true);
			  } catch (Exception e){
				  Timber.e(e.getMessage());
				  subscriber.onError(e);
			  }
		  }
	  });
  }

	/**
	 * Saves a card to the cache.
	 */
	@Override
	public synchronized Single<Boolean> deleteCard(Card card) {
		return Single.create(new Single.OnSubscribe<Boolean>() {
			@Override public void call(SingleSubscriber<? super Boolean> subscriber) {
				try {
					if(card != null) {
						// Any card already cached under the same id is replaced. A null card emits
						// false rather than an error.
						cardCache.put(card.id, card);
						subscriber.onSuccess(true);
					} else {
						subscriber.onSuccess(false);
					}
				} catch (Exception e){
					Timber.e(e.getMessage());
					subscriber.onError(e);
				}
			}
		});
	}

	/**
	 * Retrieves a card from the cache given card id.
	 *
	 * @param cardId Card id.
	 */
	@Override
	public synchronized Single<Card> getCard(String cardId) {
		return Single.create(new Single.OnSubscribe<Card>() {
			@Override public void call(SingleSubscriber<? super Card> subscriber) {
				try {
					// A null cardId throws here and is emitted as an error through the catch. An
					// empty id emits the invalid-id error.
					if (cardId.length() > 0) {
						Card card;
						if (cardCache.get(cardId) != null) {
							card = cardCache.get(cardId);
							if (card != null) {
								// The pretty-printed JSON is built only when logging is enabled,
								// so Gson does no work otherwise.
								if (EdDataConstant.enableFlag) {
									Timber.d("Card found in cache");
									Gson gson = new GsonBuilder().setPrettyPrinting().create();
									Timber.d(gson.toJson(card));
								}
								subscriber.onSuccess(card);
							} else {
								if (EdDataConstant.enableFlag) Timber.d("Card is null in cache");
								subscriber.onError(new Exception("Card is null in cache"));

							}
						} else {
							subscriber.onError(new Exception("Card not found in cache"));
						}
					}else{
						subscriber.onError(new Exception("Invalid card Id for getting card from cache"));
					}
				} catch (Exception e){
					Timber.e(e.getMessage());
					subscriber.onError(e);
				}
			}
		});
	}
  /**
   * Updates a user in the cache.
   *
   * @param user Logged in user.
   */
  @Override
  public synchronized Single<Boolean> deleteUser(User user) {
	  return Single.create(new Single.OnSubscribe<Boolean>() {
		  @Override
		  public void call(SingleSubscriber<? super Boolean> subscriber) {
			  try {
				  if(EdDataConstant.enableFlag)Timber.d("Update user in cache!");
				  // Delegates to updateUser, which replaces an existing user only and just logs
				  // when none matches. The Single therefore emits true even when nothing was
				  // written.
				  updateUser(user);
				  subscriber.onSuccess(true);
			  } catch (Exception e){
				  Timber.e(e.getMessage());
				  subscriber.onError(e);
			  }
		  }
	  });
  }

	/**
	 * Retrieves Course Verticals from the cache given course id.
	 *
	 * @param courseId Course id.
	 */
	@Override
	public Single<List<CourseVertical>> getCourseVerticals(String courseId) {
		return Single.create(new Single.OnSubscribe<List<CourseVertical>>() {
			@Override public void call(SingleSubscriber<? super List<CourseVertical>> subscriber) {
				try {
					// A null or empty id and a missing entry both emit errors, never an empty
					// list.
					if(courseId != null && courseId.length() > 0) {
						List<CourseVertical> courseVerticals = courseVerticalsCache.get(courseId);
						if(courseVerticals != null) {
							subscriber.onSuccess(courseVerticals);
						} else {
							subscriber.onError(new Exception("Course not found in cache"));
						}
					} else {
						subscriber.onError(new Exception("Course id not valid"));
					}
				} catch (Exception e){
					if(EdDataConstant.enableFlag)Timber.e(e.getMessage());
					subscriber.onError(e);
				}
			}
		});
	}


	/**
   * Save comments to the cache.
   */
  @Override
  public synchronized Single<Boolean> saveComments(final List<Comment>  comments, final String pathwayReqId, boolean isRefresh) {
	  // The synchronized modifier covers only building the Single; the body below runs later, when
	  // the Single is subscribed and on whichever thread subscribes it.
	  return Single.create(new Single.OnSubscribe<Boolean>() {
		  @Override public void call(SingleSubscriber<? super Boolean> subscriber) {

			  try {
				  // On refresh, the cached map is emptied in place but stays in the cache. A
				  // refresh with an empty list therefore leaves an empty map and emits false.
				  if(isRefresh && commentsCache.get(pathwayReqId) != null) {
					commentsCache.get(pathwayReqId).clear();
				  }
				  // A null pathwayReqId with a non-empty list throws on length() and is emitted as
				  // an error.
				  if(comments != null && comments.size() > 0 && pathwayReqId.length() > 0) {
						TreeMap<String,Comment> hungryCaterpillars;
						if (commentsCache.get(pathwayReqId) == null) {
							// Comments are keyed by createdAt and ordered by TimeStampComparator
							// in reverse string order, so "1000" sorts before "0900". Comments
							// with equal createdAt strings overwrite each other, and the later one
							// in the list wins.
							hungryCaterpillars = new TreeMap<String,Comment>(new TimeStampComparator());
							for(Comment comment : comments){
								hungryCaterpillars.put(comment.createdAt,comment);
							}
							commentsCache.put(pathwayReqId,hungryCaterpillars);
							if (EdDataConstant.enableFlag) Timber.d("Added  " + comments.size() + "comments to cache. ");
							subscriber.onSuccess(true);
						} else {
							// Adds into the cached map object directly, so no put is needed. The
							// get before it has already marked the entry as recently used.
							hungryCaterpillars = commentsCache.get(pathwayReqId);
							for(Comment comment : comments){
								hungryCaterpillars.put(comment.createdAt,comment);
							}
							if (EdDataConstant.enableFlag) Timber.d("Added  " + comments.size() + "comments to cache. ");
							if(EdDataConstant.enableFlag)Timber.d("card is already in cache.");
							subscriber.onSuccess(true);
						}
				  }else{
					  if(EdDataConstant.enableFlag)Timber.d("Comments list is empty");
					  subscriber.onSuccess(false);
				  }
			  } catch (Exception e){
				  Timber.e(e.getMessage());
				  subscriber.onError(e);
			  }
		  }
	  });
  }


  /**
   * Save course content to the cache.
   */
  @Override
  public Single<Boolean> saveCourseContent(Map<String, DownloadableCourseContentItem> downloadableCourseContentItemLinkedHashMap, String key) {
	  return Single.create(new Single.OnSubscribe<Boolean>() {
		  @Override public void call(SingleSubscriber<? super Boolean> subscriber) {

			  try {
				  // The check only fails if this runs before the constructor has created the
				  // caches.
				  if (downloadableCourseCache != null) {
					  Map<String, DownloadableCourseContentItem> map;
					  map = downloadableCourseCache.get(key);
					  if (map != null) {
						  // Existing items keep their object and only take the new download status
						  Iterator<Map.Entry<String, DownloadableCourseContentItem>> iterator = downloadableCourseContentItemLinkedHashMap.entrySet().iterator();
						  while (iterator.hasNext()) {
							  Map.Entry<String, DownloadableCourseContentItem> entry = iterator.next();
							  DownloadableCourseContentItem downloadableCourseContentItem = entry.getValue();
							  if (map.get(entry.getKey()) != null) {
								  DownloadableCourseContentItem entity = map.get(entry.getKey());
								  if (entity != null) {
									  entity.downloadStatus = downloadableCourseContentItem.downloadStatus;
								  }
								  // Dropping the overlapping entry from the caller's map keeps
								  // putAll from replacing the cached object. The caller's map is
								  // changed as a result.
								  iterator.remove();
							  }
						  }
						  // For example, with cached {a: S1} and incoming {a: S2, b: S3}: the
						  // cached a takes S2, the incoming map shrinks to {b: S3}, and putAll
						  // adds b, giving {a (S2), b (S3)}.
						  map.putAll(downloadableCourseContentItemLinkedHashMap);
						  downloadableCourseCache.put(key, map);
					  } else {
						  // With no cached map, the caller's map object itself is stored, so later
						  // changes made through either reference show up in both.
						  map = downloadableCourseContentItemLinkedHashMap;
						  downloadableCourseCache.put(key, map);
					  }
					  subscriber.onSuccess(true);
				  } else {
					  subscriber.onSuccess(false);
				  }
			  } catch (Exception e){
				  if(EdDataConstant.enableFlag)Timber.e(e.getMessage());
				  subscriber.onError(e);
			  }
		  }
	  });
  }

  /**
   * Save Forum Post to the cache.
   */
  @Override
  public synchronized Single<Boolean> saveForumPost(final ForumPost forumPost) {
	  return Single.create(new Single.OnSubscribe<Boolean>() {
		  @Override public void call(SingleSubscriber<? super Boolean> subscriber) {

			  try {
				  if(forumPost != null) {
					  // Adds a post only when its id is absent. A duplicate and a null post both
					  // emit false.
					  if (forumPostCache.get(forumPost.id) == null) {
						  forumPostCache.put(forumPost.id, forumPost);
						  if(EdDataConstant.enableFlag)Timber.d("Add " + forumPost.title + " to cache. ");
						  if(EdDataConstant.enableFlag) Timber.d("Forum Post id : " + forumPost.id);
						  subscriber.onSuccess(true);
					  } else {
						  if(EdDataConstant.enableFlag)Timber.d("Forum Post is already in cache.");
						  subscriber.onSuccess(false);
					  }
				  }else{
					  if(EdDataConstant.enableFlag)Timber.d("Forum Post is null");
					  subscriber.onSuccess(false);
				  }
			  } catch (Exception e){
				  Timber.e(e.getMessage());
				  subscriber.onError(e);
			  }
		  }
	  });
  }


	/**
	 * Retrieves deeplink bundle from the cache.
	 *
	 * @param key Deeplink key.
	 */
	@Override
	public Single<DeeplinkPayload> getDeeplink(String key) {
		return Single.create(new Single.OnSubscribe<DeeplinkPayload>() {
			@Override public void call(SingleSubscriber<? super DeeplinkPayload> subscriber) {
				try {
					// A null key and a missing entry both emit errors.
					if(key != null) {
						DeeplinkPayload deeplinkPayload = deeplinkPayloadCache.get(key);
						if(deeplinkPayload != null) {
							subscriber.onSuccess(deeplinkPayload);
						} else {
							subscriber.onError(new Exception("DeeplinkPayload not found in cache"));
						}
					} else {
						subscriber.onError(new Exception("DeeplinkPayload not valid"));
					}
				} catch (Exception e){
					if(EdDataConstant.enableFlag)Timber.e(e.getMessage());
					subscriber.onError(e);
				}
			}
		});
	}

  /**
   * Save premiumContent to the cache.
   */
  @Override
  public Single<Boolean> savePremiumContent(final PremiumContent premiumContent) {
	  return Single.create(new Single.OnSubscribe<Boolean>() {
		  @Override public void call(SingleSubscriber<? super Boolean> subscriber) {

			  try {
				  if(premiumContent != null) {
					  // Adds content only when its id is absent. An existing entry is kept
					  // unchanged and success is still true, unlike saveForumPost, which emits
					  // false for a duplicate.
					  if (premiumContentCache.get(premiumContent.id) == null) {
						  premiumContentCache.put(premiumContent.id, premiumContent);
						  if(EdDataConstant.enableFlag)Timber.d("Add " + premiumContent.display_name + " to cache. ");
						  if(EdDataConstant.enableFlag)Timber.d("Premium Content id : %s", premiumContent.id);
						  subscriber.onSuccess(true);
					  } else {
						  if(EdDataConstant.enableFlag)Timber.d("Premium Content is already in cache.");
						  subscriber.onSuccess(true);
					  }
				  }else{
					  if(EdDataConstant.enableFlag)Timber.d("Premium Content is null");
					  subscriber.onSuccess(false);
				  }
			  } catch (Exception e){
				  Timber.e(e.getMessage());
				  subscriber.onError(e);
			  }
		  }
	  });
  }


  @Override
  public void evictEntry(String cardId) {

    try {
      // A null cardId makes LruCache.remove throw. The catch logs that and returns normally.
      cardCache.remove(cardId);
    } catch(Exception e) {
      if(EdDataConstant.enableFlag)Timber.e("Exception caught ==>> " + e.getMessage());
    }
  }

	/**
	 * Method to update the download status of a cached course content item
	 *
	 * @param courseId Course id.
	 * @param cardId Card id.
	 * @param cardStatus New download status.
	 */
	@Override
	public Single<Boolean> saveCardState(String courseId, String cardId, String cardStatus) {
		return Single.create(new Single.OnSubscribe<Boolean>() {
			@Override public void call(SingleSubscriber<? super Boolean> subscriber) {

				try {
					// The status is changed in place on the cached item object, so anyone holding
					// that item sees the new status. An unknown course or card emits false, and a
					// null or empty course id emits an error.
					if(courseId != null && courseId.length() > 0) {
						Map<String, DownloadableCourseContentItem> downloadableCourseContentItemMap = downloadableCourseCache.get(courseId);
						if (downloadableCourseContentItemMap != null) {
							DownloadableCourseContentItem downloadableCourseContentItem = downloadableCourseContentItemMap.get(cardId);
							if (downloadableCourseContentItem != null) {
								downloadableCourseContentItem.downloadStatus = cardStatus;
								subscriber.onSuccess(true);
							} else {
								subscriber.onSuccess(false);
							}
						} else subscriber.onSuccess(false);

					} else  subscriber.onError(new Exception("Course id not valid"));

				} catch (Exception e){
					if(EdDataConstant.enableFlag)Timber.e(e.getMessage());
					subscriber.onError(e);
				}
			}
		});
	}

  /**
   * Method to fetch the Course from cache based on courseId.
   *
   * @param courseRequestId Course id.
   */
  @Override
  public Single<Course> getCourse(int courseRequestId) {
	  return Single.create(new Single.OnSubscribe<Course>() {
		  @Override public void call(SingleSubscriber<? super Course> subscriber) {
			  try {
				  // Ids of 0 or below are rejected, unlike getForumPost, which accepts 0.
				  if(courseRequestId > 0) {
					  Course course = courseCache.get(courseRequestId);
					  if(course != null) {
						  subscriber.onSuccess(course);
					  } else {
						  subscriber.onError(new Exception("Course not found in cache"));
					  }
				  } else {
					  subscriber.onError(new Exception("Course id not valid"));
				  }
			  } catch (Exception e){
				  if(EdDataConstant.enableFlag)Timber.e(e.getMessage());
				  subscriber.onError(e);
			  }
		  }
	  });
  }

  /**
   * Method to save the Course in cache based on courseId.
   *
   * @param course Course to save.
   */
  @Override
  public Single<Boolean> saveCourse(Course course) {
	  return Single.create(new Single.OnSubscribe<Boolean>() {
		  @Override public void call(SingleSubscriber<? super Boolean> subscriber) {
			  try {
				  if(course != null) {
					  // Replaces any course cached under the same id. A null course emits false.
					  courseCache.put(course.id, course);
					  subscriber.onSuccess(true);
				  } else {
					  subscriber.onSuccess(false);
				  }
			  } catch (Exception e){
				  if(EdDataConstant.enableFlag)Timber.e(e.getMessage());
				  subscriber.onError(e);
			  }
		  }
	  });
  }

  /**
   * Retrieves a forum post from the cache.
   *
   * @param postId Forum post id.
   */
  @Override
  public synchronized Single<ForumPost> getForumPost(int postId) {
	  return Single.create(new Single.OnSubscribe<ForumPost>() {
		  @Override public void call(SingleSubscriber<? super ForumPost> subscriber) {
			  try {
				  // Accepts 0 and above; negative ids emit an error.
				  if (postId > -1) {
					  ForumPost forumPost;
					  if (forumPostCache.get(postId) != null) {
						  forumPost = forumPostCache.get(postId);
						  if (forumPost != null) {
							  if (EdDataConstant.enableFlag) {
								  Timber.d("Forum Post found in cache");
								  Gson gson = new GsonBuilder().setPrettyPrinting().create();
								  Timber.d(gson.toJson(forumPost));
							  }
							  subscriber.onSuccess(forumPost);
						  } else {
							  if (EdDataConstant.enableFlag) Timber.d("Forum Post  is null in cache");
							  subscriber.onError(new Exception("Forum Post is null in cache"));

						  }
					  } else {
						  subscriber.onError(new Exception("Forum Post not found in cache"));
					  }
				  }else{
					  subscriber.onError(new Exception("Invalid post Id for getting Forum Post from cache"));
				  }
			  } catch (Exception e){
				  Timber.e(e.getMessage());
				  subscriber.onError(e);
			  }
		  }
	  });
  }

  /**
   * Retrieves a user from the cache.
   *
   * @param userId User id.
   *
   * @return Desired user. A NotFoundException error, otherwise.
   */
  @Override
  public synchronized Single<User> getUser(int userId) {
	  return Single.create(new Single.OnSubscribe<User>() {
		  @Override public void call(SingleSubscriber<? super User> subscriber) {
			  try {
				  User user = null;
				  // Reads from loggedInUserCache, which saveUser fills keyed by user id, not from
				  // the user cache.
				  if (loggedInUserCache.get(userId) != null) {
					  user = loggedInUserCache.get(userId);
					  if (user != null) {
						  // The user is decrypted before it is emitted. The same object then goes
						  // to refreshCachedUser, which updates the user cache only when that uid
						  // is already present.
						  EncryptionDecryptionObjectUtility.Companion.decrypt(user);
						  subscriber.onSuccess(user);
						  refreshCachedUser(InMemoryCacheImpl.this, user);
					  } else {
						  subscriber.onError(new NotFoundException("User not found in cache"));
					  }
				  } else {
					  subscriber.onError(new NotFoundException("User not found in cache"));
				  }
			  } catch (Exception e){
				  Timber.e(e.getMessage());
				  subscriber.onError(e);
			  }
		  }
	  });
  }

  /**
   * Method for getting saved courseContent from cache based on downloadId
   *
   * @param downloadId unique identification of the course to be fetched from the downloadableCourseCache.
   * @return Map which contains the course content items
   */
  @Override
  public Single<Map<String, DownloadableCourseContentItem>> getCourseContent(String downloadId) {
	  return Single.create(new Single.OnSubscribe<Map<String, DownloadableCourseContentItem>>() {
		  @Override
		  public void call(SingleSubscriber<? super Map<String, DownloadableCourseContentItem>> subscriber) {
			  try {
				  if(downloadId != null && downloadId.length() > 0) {
					  // Emits the cached map, or null when nothing is stored under the id. Only a
					  // null or empty id emits an error.
					  subscriber.onSuccess(downloadableCourseCache.get(downloadId));
				  } else {
					  subscriber.onError(new Exception("Download id not valid"));
				  }
			  } catch (Exception e){
				  if(EdDataConstant.enableFlag)Timber.e(e.getMessage());
				  subscriber.onError(e);
			  }
		  }
	  });
  }

  /**
   * Retrieves all users from the cache.
   *
   * @return A list of all users. A NotFoundException error, if no entry is present.
   */
  @Override
  public synchronized Single<List<User>> getUsers() {

	  return  Single.create(new Single.OnSubscribe<List<User>>(){
		  @Override
		  public void call(SingleSubscriber<? super List<User>> subscriber) {
			  try {
				  // Builds a new list in snapshot order, from least to most recently used. An
				  // empty cache emits NotFoundException.
				  if (userCache != null && userCache.size() > 0) {

					  if (EdDataConstant.enableFlag) Timber.d("Number of user in cache: " + userCache.size());
					  List<User> users = new ArrayList<>();
					  for (Integer USER_ID : userCache.snapshot().keySet()) {
						  User u = userCache.get(USER_ID);
						  users.add(u);
						  if (EdDataConstant.enableFlag) Timber.d("Current? "+ u.current);
					  }
					  subscriber.onSuccess(users);
				  } else {
					  subscriber.onError(new NotFoundException("No data in cache!"));
				  }
			  } catch (Exception e){
				  Timber.e(e.getMessage());
				  subscriber.onError(e);
			  }
		  }
	  });
  }

	/**
	 * Removes downloadable course content from the cache.
	 */
	@Override
	public Single<Boolean> deleteCourse(String downloadId) {
		return Single.create(new Single.OnSubscribe<Boolean>() {
			@Override public void call(SingleSubscriber<? super Boolean> subscriber) {
				try {
					if(downloadableCourseCache != null) {
						// Emits true whether or not an entry existed for the id.
						downloadableCourseCache.remove(downloadId);
						subscriber.onSuccess(true);
					} else {
						subscriber.onSuccess(false);
					}
				} catch (Exception e){
					if(EdDataConstant.enableFlag)Timber.e(e.getMessage());
					subscriber.onError(e);
				}
			}
		});
	}

	/**
	 * Retrieves cardActionDataEvent object from the cache.
	 *
	 * @param key A key used to retrieve the desired cardActionDataEvent object.
	 *
	 * @return CardActionDataEvent object if the key is found otherwise an error.
	 */
	@Override
	public Single<CardActionDataEvent> getCardActionEvent(final String key) {
		// Runs getCardActionDataEvent only when the Single is subscribed, and passes it this
		// subscriber.
		return Single.create(subscriber -> getCardActionDataEvent(key,subscriber));
	}


	/**
	 * Method to fetch the Course Content from cache based on card status.
	 *
	 * @param downloadId Course id.
	 * @param cardStatus Download status to look for.
	 * @return The first item with the given status, or null.
	 */
	@Override
	public Single<DownloadableCourseContentItem> getDownloadableContent(String downloadId, String cardStatus) {
		return Single.create(new Single.OnSubscribe<DownloadableCourseContentItem>() {
			@Override
			public void call(SingleSubscriber<? super DownloadableCourseContentItem> subscriber) {
				try {
					if(downloadId != null && downloadId.length() > 0) {
						DownloadableCourseContentItem downloadableCourseContentItem = null;
						Map<String, DownloadableCourseContentItem> downloadableCourseContentItemMap = downloadableCourseCache.get(downloadId);
						if(downloadableCourseContentItemMap != null) {
							for (Map.Entry<String, DownloadableCourseContentItem> downloadableCourseContentItemEntry : downloadableCourseContentItemMap.entrySet()) {
								// Picks the first entry, in the stored map's own iteration order,
								// whose status equals cardStatus. A null cardStatus or no match
								// emits null rather than an error.
								if(cardStatus != null && cardStatus.equals(downloadableCourseContentItemEntry.getValue().downloadStatus)) {
									downloadableCourseContentItem = downloadableCourseContentItemEntry.getValue();
									break;
								}
							}
						}
						subscriber.onSuccess(downloadableCourseContentItem);
					} else {
						subscriber.onError(new Exception("Course id not valid"));
					}
				} catch (Exception e){
					if(EdDataConstant.enableFlag)Timber.e(e.getMessage());
					subscriber.onError(e);
				}
			}
		});
	}



	/**
	 * Removes course verticals from the cache.
	 */
	@Override
	public Single<Boolean> deleteDownloadable(String courseId) {
		return Single.create(new Single.OnSubscribe<Boolean>() {
			@Override public void call(SingleSubscriber<? super Boolean> subscriber) {
				try {
					if(courseVerticalsCache != null) {
						// Removes the course verticals for the id and emits true whether or not
						// they were present.
						courseVerticalsCache.remove(courseId);
						subscriber.onSuccess(true);
					} else {
						subscriber.onSuccess(false);
					}
				} catch (Exception e){
					if(EdDataConstant.enableFlag)Timber.e(e.getMessage());
					subscriber.onError(e);
				}
			}
		});
	}

	/**
	 * Method to save the course verticals in cache based on courseId.
	 *  @param courseVerticals Course verticals to save.
	 * @param courseId Course id.
	 */
	@Override
	public Single<Boolean> saveCourseVerticals(List<CourseVertical> courseVerticals, String courseId) {
		return Single.create(new Single.OnSubscribe<Boolean>() {
			@Override public void call(SingleSubscriber<? super Boolean> subscriber) {
				try {
					if(courseVerticals != null) {
						// Replaces any list cached for the id. A null list emits false, and a null
						// courseId makes put throw, which is emitted as an error.
						courseVerticalsCache.put(courseId, courseVerticals);
						subscriber.onSuccess(true);
					} else {
						subscriber.onSuccess(false);
					}
				} catch (Exception e){
					if(EdDataConstant.enableFlag)Timber.e(e.getMessage());
					subscriber.onError(e);
				}
			}
		});
	}

  /**
   * Replaces current user object with the new one in cache.
   *
   * @param user Updated user object.
   */
	@Override
	public synchronized void updateUser(User user) {
    // Only an existing uid is replaced. A missing user or an empty cache is only logged and throws
    // nothing, so deleteUser and saveUserDetails still emit true.
    if(userCache != null && userCache.size() > 0  ) {
      if(userCache.get(user.uid) != null) {
        if (EdDataConstant.enableFlag) Timber.d("Found user? " + user.name);
        // The == check compares object identity. When the caller passes the cached object itself,
        // nothing is written, because the cache already holds that object.
        if (user ==  userCache.get(user.uid)) {
          if (EdDataConstant.enableFlag) Timber.d("Same user object!");
        } else {
          if (EdDataConstant.enableFlag) Timber.d("Update user");
          EncryptionDecryptionObjectUtility.Companion.decrypt(user);
          EncryptionDecryptionObjectUtility.Companion.encrypt(user);
          userCache.put(user.uid, user);
          EncryptionDecryptionObjectUtility.Companion.decrypt(user);
        }

        if (EdDataConstant.enableFlag) Timber.d("Current? " + user.current);
      } else {
        Timber.e("No such user!");
      }
    } else {
      Timber.e("Cache is not available");
    }

	}

  /**
   * Retrieves a list of card from the cache.
   * @param offset start offset for cards.
   * @return A  list of Cards. Empty, if no data present.
   */
  @Override
  public Single<List<Card>> getCards(int offset) {
	  return 	Single.create(new Single.OnSubscribe<List<Card>>() {
		  @Override
		  public void call(SingleSubscriber<? super List<Card>> subscriber) {
			  try {
				  // Emits a page of up to pageSize cards. For example, with 25 cards, offset 20
				  // gives 5 cards; an offset at or past the end, or no cached map, gives an empty
				  // list rather than an error. A negative offset throws on the index and is
				  // emitted as an error.
				  List<Card> cardsWithOffet = new ArrayList<>();
				  if(suggestedPathwaysCache.get(String.valueOf(0)) != null){
					  TreeMap<String, Card> rawCards = suggestedPathwaysCache.get(String.valueOf(0));
					  if (rawCards != null && rawCards.size() > offset) {
						  for (int i = offset; i < rawCards.size() && i < (getPageSize()+offset); i++) {
							  cardsWithOffet.add(rawCards.get(rawCards.keySet().toArray()[i]));
						  }
						  if (EdDataConstant.enableFlag) Timber.d(cardsWithOffet.size() + " suggested Pathway found in cache");
						  subscriber.onSuccess(cardsWithOffet);
					  }else{
						  if(EdDataConstant.enableFlag)Timber.d("Zero suggested Pathway in the cache");
						  subscriber.onSuccess(cardsWithOffet);
					  }
				  }else{
					  if(EdDataConstant.enableFlag)Timber.d("Zero suggested Pathway in the cache");
					  subscriber.onSuccess(cardsWithOffet);
				  }
			  } catch (Exception e){
				  Timber.d("getSuggestedPathways suggested Pathway in the Exception "+e.getMessage());
				  subscriber.onError(e);
			  }
		  }
	  });
  }

  /**
   * Retrieves a Premium Content from the cache.
   *
   * @param contentId Premium content id.
   */
  @Override
  public Single<PremiumContent> getPremiumContent(String contentId) {
	  return Single.create(new Single.OnSubscribe<PremiumContent>() {
		  @Override public void call(SingleSubscriber<? super PremiumContent> subscriber) {
			  try {
				  // A null id and a missing entry both emit errors.
				  if (contentId != null) {
					  PremiumContent premiumContent;
					  if (premiumContentCache.get(contentId) != null) {
						  premiumContent = premiumContentCache.get(contentId);
						  if (premiumContent != null) {
							  if (EdDataConstant.enableFlag) {
								  Timber.d("Premium Content found in cache");
								  Gson gson = new GsonBuilder().setPrettyPrinting().create();
								  Timber.d(gson.toJson(premiumContent));
							  }
							  subscriber.onSuccess(premiumContent);
						  } else {
							  if (EdDataConstant.enableFlag) Timber.d("Premium Content is null in cache");
							  subscriber.onError(new Exception("Premium Content is null in cache"));

						  }
					  } else {
						  subscriber.onError(new Exception("Premium Content not found in cache"));
					  }
				  }else{
					  subscriber.onError(new Exception("Invalid post Id for getting Premium Content from cache"));
				  }
			  } catch (Exception e){
				  Timber.e(e.getMessage());
				  subscriber.onError(e);
			  }
		  }
	  });
  }

    /**
     * Retrieves a list of comments from the cache given Card id.
     *
     */
  @Override
  public synchronized Single<List<Comment>> getComments(String cardId, int offset) {
	  return Single.create(new Single.OnSubscribe<List<Comment>>() {
		  @Override public void call(SingleSubscriber<? super List<Comment>> subscriber) {
			  try {
				  List<Comment> cardCommentsWithOffet = new ArrayList<>();
				  // A null cardId throws on length() and is emitted as an error. An empty id, a
				  // missing map or an offset past the end all emit an empty list.
				  if (cardId.length() > 0) {

					  if (commentsCache.get(cardId) != null) {
						  TreeMap<String, Comment> rawComments = commentsCache.get(cardId);
						  if (rawComments != null && rawComments.size() > offset) {
							  // Pages through comments in reverse createdAt order. For example,
							  // with 12 comments, offset 10 gives the last 2.
							  for (int i = offset; i < rawComments.size() && i < (getPageSize() + offset); i++) {
								  cardCommentsWithOffet.add(rawComments.get(rawComments.keySet().toArray()[i]));
							  }

							  if (EdDataConstant.enableFlag)  Timber.d(cardCommentsWithOffet.size() + " Comments found in cache for card " + cardId);
							  subscriber.onSuccess(cardCommentsWithOffet);

						  }else{
							  if(EdDataConstant.enableFlag)Timber.d("Zero comments for card id" + cardId + " in the cache");
							  subscriber.onSuccess(cardCommentsWithOffet);
						  }
					  } else {
						  if(EdDataConstant.enableFlag)Timber.d("Zero comments for card id" + cardId + " in the cache");
						  subscriber.onSuccess(cardCommentsWithOffet);
					  }
				  }else{
					  if(EdDataConstant.enableFlag)Timber.d("Invalid card Id for getting card comments from cache");
					  subscriber.onSuccess(cardCommentsWithOffet);
				  }
			  } catch (Exception e){
				  Timber.e(e.getMessage());

				  subscriber.onError(e);
			  }
		  }
	  });
  }

  /**
   * Adds provided user to the logged in user cache.
   *
   * @param user Current logged user object.
   */
  @Override
  public synchronized Single<Boolean> saveUser(User user) {
	  return Single.create(new Single.OnSubscribe<Boolean>() {
		  @Override public void call(SingleSubscriber<? super Boolean> subscriber) {
			  try {

				  if (user != null) {
					  // Keyed by user.id, and a user is added only when that id is absent. An
					  // existing entry is kept and the Single emits false; a null user emits
					  // NotFoundException.
					  if (loggedInUserCache.get(user.id) == null) {
						  loggedInUserCache.put(user.id, user);
						  subscriber.onSuccess(true);
					  } else {
						  subscriber.onSuccess(false);
					  }
				  } else {
					  subscriber.onError(new NotFoundException("No User received to save in cache"));
				  }

			  } catch (Exception e){
				  Timber.e(e.getMessage());
				  subscriber.onError(e);
			  }
		  }
	  });
  }


  /**
   * Replaces current Forum Post object with the new one in cache.
   *
   * @param forumPost Updated Forum Post object.
   */
  @Override
  public synchronized Single<Boolean> deleteForumPost(final ForumPost forumPost) {
	  return Single.create(new Single.OnSubscribe<Boolean>() {
		  @Override public void call(SingleSubscriber<? super Boolean> subscriber) {

			  try {
				  if(forumPost != null) {
					  // A post is replaced only when its id is already cached; otherwise the
					  // Single emits false.
					  if (forumPostCache.get(forumPost.id) != null) {
						  forumPostCache.put(forumPost.id, forumPost);
						  if(EdDataConstant.enableFlag)Timber.d("Updated the  " + forumPost.title + " Forum Post in cache. ");
						  if(EdDataConstant.enableFlag) Timber.d("Forum Post id : " + forumPost.id);
						  subscriber.onSuccess(true);
					  } else {
						  if(EdDataConstant.enableFlag) Timber.d("Forum Post is not in cache.");
						  subscriber.onSuccess(false);
					  }
				  }else{
					  if(EdDataConstant.enableFlag)Timber.d("Forum Post is null");
					  subscriber.onSuccess(false);
				  }
			  } catch (Exception e){
				  Timber.e(e.getMessage());
				  subscriber.onError(e);
			  }
		  }
	  });
  }

  /**
   * Removes a content item from a cached course.
   *
   * @param cardId Card id of the item.
   * @param courseId Course id.
   * @return True if the item was removed. False otherwise.
   */
  @Override
  public Single<Boolean> updateCourseProgress(String cardId, String courseId) {
	  return Single.create(new Single.OnSubscribe<Boolean>() {
		  @Override public void call(SingleSubscriber<? super Boolean> subscriber) {

			  try {
				  // The item is removed from the cached map in place. The Single emits false when
				  // the course id, the map or the item is missing.
				  if(downloadableCourseCache  != null && courseId != null && courseId.length() > 0 ){
					  Map<String, DownloadableCourseContentItem> downloadableCourseContentItemMap = downloadableCourseCache.get(courseId);
					  if(downloadableCourseContentItemMap != null && downloadableCourseContentItemMap.get(cardId) != null) {
						  downloadableCourseContentItemMap.remove(cardId);
						  subscriber.onSuccess(true);
					  }else{
						  subscriber.onSuccess(false);
					  }
				  } else {
					  subscriber.onSuccess(false);
				  }

			  } catch(Exception e) {
				  if(EdDataConstant.enableFlag)Timber.e(e.getMessage());
				  subscriber.onError(e);
			  }
		  }
	  });
  }

  /**
   * Get the logged in User from cache.
   *
   * @return The user marked as current, or an error if there is none.
   */
  @Override
  public synchronized Single<User> getCurrentUser() {
    // This debug listing runs as soon as the method is called, before any subscription. Its
    // LruCache.get calls also change the recency order.
    if(EdDataConstant.enableFlag){
      Timber.d("Got HERE!");
      Timber.d("Getting user from cache " + userCache.size());
      Map<Integer, User> map = userCache.snapshot();
      if(EdDataConstant.enableFlag){
        for(Integer key: map.keySet()) {
          Timber.d("USER_ID: "+ key + " Username: " + userCache.get(key).name);
        }
      }
    }

	return  Single.create(new Single.OnSubscribe<User>(){
		@Override
		public void call(SingleSubscriber<? super User> subscriber) {
			try {
				boolean gotIt = false;
				// Every cached user is passed to decrypt during the search. onSuccess and
				// refreshCachedUser run once for each user with current == 1. setCurrentUser
				// clears that flag on the other users when it adds a current user.
				for(Integer key: userCache.snapshot().keySet()) {
					User user = userCache.get(key);
					EncryptionDecryptionObjectUtility.Companion.decrypt(user);
					if (user.current == 1) {
						gotIt = true;
						if(EdDataConstant.enableFlag)Timber.d("Got user from cache: " + user.name);
						subscriber.onSuccess(user);
						refreshCachedUser(InMemoryCacheImpl.this, user);
					}
				}

				// An error is emitted only when no cached user had current == 1.
				if(!gotIt) subscriber.onError(new Exception("Cannot found logged in user"));

			} catch (Exception e){
				Timber.e(e.getMessage());
				subscriber.onError(e);
			}
		}
	});

  }

	/**
	 * Add CardActionDataEvent object to the cache.
	 *
	 * @param cardActionDataEvent A cardActionDataEvent object to be added to the cache.
	 * @param key A key used to set the cardActionDataEvent object to the cache.
	 */
	@Override
	public Single<Boolean> saveCardActionEvent(final CardActionDataEvent cardActionDataEvent, final String key) {
		// Runs addCardActionDataEvent only when the Single is subscribed. A null event or key
		// emits false.
		return Single.create(subscriber -> addCardActionDataEvent(cardActionDataEvent, key, subscriber));

	}


    /**
     * Save logged in user details in cache
     */
    @Override
    public synchronized Single<Boolean> saveUserDetails(User user) {
	  return Single.create(new Single.OnSubscribe<Boolean>() {
		  @Override
		  public void call(SingleSubscriber<? super Boolean> subscriber) {
			  try {
				  if (EdDataConstant.enableFlag)
					  Timber.d("Update logged in user in cache!");
				  // Delegates to updateUser, so the Single emits true even when no cached user
				  // matches the uid.
				  updateUser(user);
				  subscriber.onSuccess(true);
			  } catch (Exception e) {
				  Timber.e(e.getMessage());
				  subscriber.onError(e);
			  }
		  }
	  });
  }


  /**
   * Checks if a card is in the cache given card id.
   *
   * @param cardId Card id.
   * @return boolean True if the card is present otherwise False
   */
  @Override
  public boolean isCourseCached(String cardId) {
    boolean isSuccess = false;
    // TextUtils.isEmpty covers both null and "", so a null id never reaches LruCache.get. The
    // lookup also marks a found card as recently used.
    if (!TextUtils.isEmpty(cardId) && cardCache.get(cardId) != null) {
      isSuccess = true;
    }
    return isSuccess;
  }

  /**
   * Reverse natural string order. The greatest createdAt string comes first in each comment map.
   */
  public class TimeStampComparator implements Comparator<String> {
	  @Override
	  public int compare(String lhs, String rhs) {
			  return rhs.compareTo(lhs);
	  }
  }
  /**
   * Natural string order for the card ids in the suggested pathways map. Numbers compare as text,
   * so "10" comes before "9".
   */
  public class PathwayIdComparator implements Comparator<String> {
	  @Override
	  public int compare(String lhs, String rhs) {
		  return lhs.compareTo(rhs);
	  }
  }
}
