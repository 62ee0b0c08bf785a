/*
 * Builds the tag section for one entity, given by the z_id and z_type_id arguments and an optional
 * purpose from the subclass. loadData decides whether to query at all, based on the purpose, the
 * type and whether recommendation account tags exist. loadTags then runs its queries on an RxJava
 * io thread. It matches the entity's tags against the account tags of a type chosen from z_type_id
 * and posts at most one section item to setItems on the main thread. canShowSection repeats
 * loadData's gate inside that work.
 */
package com.galvotor.dbext.models.ui_sections;

import android.support.v4.app.LoaderManager;

import com.galvotor.db.models.AccountTag;
import com.galvotor.db.models.AccountTagTree;
import com.galvotor.db.models.Tag;
import com.galvotor.dbext.models.ui_section_items.TagsSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.dbext.models.ui_section_items.UserTagsSectionItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TagsWithPurposeSection extends UiSection
{
    public abstract List<String> getUserTagNames();

    public abstract String getPurpose();

    public long getZId()
    {
        return getArgs().getLong("z_id");
    }

    /**
     * Bundle.getInt gives 0 when z_type_id is absent, and 0 matches none of the types 2, 3, 4 or 7
     * handled below.
     */
    public int getZTypeId()
    {
        return getArgs().getInt("z_type_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager)
    {
        // Without a purpose, types 3 and 2 load only while no recommendation account tags exist,
        // and all other types load. With a purpose, loading needs those tags.
        if (getPurpose() == null)
        {
            // z_type_id 3: exhibitor, 2: attendee
            if (getZTypeId() == 3 || getZTypeId() == 2)
            {
                // Recommendation system is only active if at least one account tag
                // with a purpose "recommendation" exists
                if (!AccountTag.recommendationTagsExist(getConfig().getDbHelper()))
                {
                    loadTags();
                }
                else
                {
                    // Show nothing if the recommendation system is active
                    setItems(Collections.<UiSectionItem>emptyList());
                }
            }
            else
            {
                loadTags();
            }
        }
        else
        {
            if (AccountTag.recommendationTagsExist(getConfig().getDbHelper()))
            {
                loadTags();
            }
            else
            {
                // An empty list is set directly, so no background query runs.
                setItems(Collections.<UiSectionItem>emptyList());
            }
        }
    }

    /**
     * This method is public and can be called apart from loadData, which is why the background
     * step checks canShowSection again before building items.
     */
    public void loadTags()
    {
        Observable<List<UiSectionItem>> observable = Observable.create(new ObservableOnSubscribe<List<UiSectionItem>>()
        {
            public void subscribe(ObservableEmitter<List<UiSectionItem>> emitter)
                    throws Exception
            {
                Map<String, Object> params;
                List<Tag> tags;
                String tagType;

                params = new HashMap<String, Object>();
                params.put("z_id", getZId());
                params.put("z_type_id", getZTypeId());
                params.put("purpose", getPurpose());
                tags = Tag.findAllByParams(getConfig().getDbHelper(), params);

                // Chooses the account tag type to compare against: 4 maps to event and 7 to
                // poster. Types 2 and 3 switch to recommendation tags whenever any exist and
                // otherwise use user or exhibitor tags. Any other type leaves tagType null.
                if (getZTypeId() == 4)
                {
                    tagType = "event";
                }
                else if (getZTypeId() == 7)
                {
                    tagType = "poster";
                }
                else if (getZTypeId() == 2)
                {
                    if (AccountTag.recommendationTagsExist(getConfig().getDbHelper()))
                    {
                        tagType = "recommendation";
                    }
                    else
                    {
                        tagType = "user";
                    }
                }
                else if (getZTypeId() == 3)
                {
                    if (AccountTag.recommendationTagsExist(getConfig().getDbHelper()))
                    {
                        tagType = "recommendation";
                    }
                    else
                    {
                        tagType = "exhibitor";
                    }
                }
                else
                {
                    tagType = null;
                }

                // Load all account tags of the resolved type
                Map<String, Object> accountTagParams = new HashMap<String, Object>();
                accountTagParams.put("type", tagType);
                // Sorted by account tag position, then by upper-cased tag name. This order, not
                // the order of the entity's tags, fixes the order of tagNames below.
                accountTagParams.put("order", "account_tags.position ASC, UPPER(tags.name) ASC");
                List<Tag> accountTags = Tag.findAllByParams(getConfig().getDbHelper(), accountTagParams);

                List<Tag> leafTags = AccountTagTree.leafTags(getConfig().getDbHelper(), tagType);
                List<String> leafTagFullNames = new ArrayList<String>();
                for (Tag tag : leafTags)
                {
                    leafTagFullNames.add(tag.name);
                }

                List<UiSectionItem> items;

                // Null or empty entity tags, or a false canShowSection, give an empty list. The
                // account tag and leaf tag queries above have already run by this point.
                if (tags == null || tags.isEmpty() || !canShowSection())
                {
                    items = Collections.emptyList();
                }
                else
                {
                    List<String> tagNames = new ArrayList<String>();
                    List<String> allTagNames = new ArrayList<String>();

                    // Walk the account tags and fill the tagNames list with the display
                    // names of tags matching the entity's tags
                    for (Tag accountTag : accountTags)
                    {
                        for (Tag tag : tags)
                        {
                            // An account tag joins allTagNames when it equals an entity tag or is
                            // an ancestor of one, with > separating levels; contains keeps each
                            // name once. Example: with account tags Food and Food>Fruit and the
                            // entity tag Food>Fruit, Food is added by the prefix test and
                            // Food>Fruit by equality.
                            if ((accountTag.name.equals(tag.name) || tag.name.startsWith(accountTag.name + ">")) && !allTagNames.contains(accountTag.name))
                            {
                                allTagNames.add(accountTag.name);
                            }
                            // Only exact matches produce display names, so in that example only
                            // Food>Fruit reaches tagNames. Display names are deduplicated after
                            // conversion.
                            if (accountTag.name.equals(tag.name))
                            {
                                if (!tagNames.contains(Tag.displayName(tag.name)))
                                {
                                    tagNames.add(Tag.displayName(tag.name));
                                }
                            }
                        }
                    }

                    if (tagNames.isEmpty())
                    {
                        items = Collections.emptyList();
                    }
                    else
                    {

                        List<String> userTagNames;

                        // Anonymous users get an empty list, and getUserTagNames is never called
                        // for them.
                        if (!getConfig().isAnonymousUser())
                        {
                            userTagNames = getUserTagNames();
                        }
                        else
                        {
                            userTagNames = new ArrayList<>();
                        }

                        TagsSectionItem item;

                        if (!showItemsAsCards())
                        {
                            item = new UserTagsSectionItem(TagsWithPurposeSection.this, tagNames,
                                    allTagNames, userTagNames, leafTagFullNames);
                        }
                        else
                        {
                            item = new TagsSectionItem(TagsWithPurposeSection.this, tagNames,
                                    allTagNames, userTagNames, leafTagFullNames);
                        }


                        items = new ArrayList<UiSectionItem>();
                        items.add(item);
                    }
                }

                // Emits once and completes, so the consumer below calls setItems at most once per
                // loadTags call.
                emitter.onNext(items);
                emitter.onComplete();
            }
        });

        // subscribeOn moves the database queries in subscribe onto the io scheduler. observeOn
        // delivers the result on the Android main thread, where setItems runs.
        Observable obs = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Only a success consumer is passed, so a query that throws never reaches setItems.
        obs.subscribe(new Consumer<List<UiSectionItem>>()
        {
            @Override
            public void accept(List<UiSectionItem> uiSectionItems)
                    throws Exception
            {
                setItems(uiSectionItems);
            }
        });
    }

    /**
     * Uses the same condition loadData uses to choose between loadTags and an empty list. Example:
     * a null purpose with type 4 gives true whatever account tags exist, while a null purpose with
     * type 2 gives true only when no recommendation tags exist.
     */
    public boolean canShowSection()
    {
        if (getPurpose() == null)
        {
            return (getZTypeId() != 2 &&
                    getZTypeId() != 3) ||
                    !AccountTag.recommendationTagsExist(getConfig().getDbHelper());
        }
        else
        {
            return AccountTag.recommendationTagsExist(getConfig().getDbHelper());
        }
    }
}
