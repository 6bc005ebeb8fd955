/*
 * Dispatches callbacks from several unrelated interfaces (upload critical sections, deferred
 * providers, listener events, task completion and task continuation) through one object whose kind
 * field picks the body to run. Every method casts target and payload to the types its chosen
 * branch expects, so the kind and both objects must be chosen together at construction. Upload
 * branches record stored or dropped events on an uploader. The default task-completion branch
 * reads a remote config, fills a shared list of sub-items, loads an embedded video page into a
 * WebView and shows the list in a two-column grid. The continuation branches either resend an
 * intent or release a pending request key.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.renroro.frenchft.R;
import com.renroro.frenchft.load;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;

import config.RemoteConfig;
import ui.cards.SubItem;
import ui.cards.SubListAdapter;
import messaging.IntentDispatcher;
import messaging.IntentTaskService;
import messaging.MessagingExecutors;
import messaging.RequestDeduplicator;
import random.core.Random2;
import upload.Uploader;

/**
 * One callback object serving several interfaces; kind picks the body, and the runtime types of
 * target and payload depend on it, so a kind must always be paired with matching objects.
 */
public final class MultiCallback implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.l.p_2.b_2, SynchronizationGuard.CriticalSection, Deferred.DeferredHandler, OnCompleteListener, Continuation {

    // Selects which callback body runs.
    public final int kind;
    /**
     * The object each body acts on, such as an uploader, a handler, an activity, a service, a
     * context or a deduplicator, depending on the method called and the kind.
     */
    public final Object target;
    /**
     * Second argument for the chosen body, such as events, a dropped-count map, a second handler,
     * an intent, a list holder or a request key.
     */
    public final Object payload;

    /**
     * Constructor order differs from field order: kind comes last.
     */
    public MultiCallback(Object target, Object payload, int kind) {
        // Nothing is checked here, so a mismatched kind only shows up later as a
        // ClassCastException when a method casts target or payload.
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public Object execute() {
        switch (kind) {
            // Kind 8 records the events as stored; any other kind reads payload as a map from name
            // to dropped count.
            case 8:
                Uploader uploader = (Uploader) this.target;
                Iterable events = (Iterable) this.payload;
                // Marks the given events as successfully sent in the uploader's event store and
                // returns no value.
                uploader.eventStore.recordSuccess(events);
                return null;
            default:
                Uploader failedUploader = (Uploader) this.target;
                Map droppedCounts = (Map) this.payload;
                Objects.requireNonNull(failedUploader);
                // Each key must be a String and each value an Integer, or the casts fail. An empty
                // map records nothing.
                for (Map.Entry entry : (Set<Map.Entry>) droppedCounts.entrySet()) {
                    failedUploader.clientMetrics.recordDropped(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override
    public void handle(Provider provider) {
        // Both handlers get the same provider, and the first always runs before the second. If the
        // first throws, the second is skipped.
        Deferred.DeferredHandler first = (Deferred.DeferredHandler) this.target;
        Deferred.DeferredHandler second = (Deferred.DeferredHandler) this.payload;
        first.handle(provider);
        second.handle(provider);
        return;
    }

    @Override
    public void invoke(Object listener) {
        // Kinds 0 and 2 to 6 go to fixed helpers; every other kind, including 1, falls through to
        // h0 with payload cast accordingly.
        switch (kind) {
            // Every branch passes target first and the listener last. Only the helper and the cast
            // type of payload change from branch to branch.
            case 0:
                a_2.g0((b_2.a_2) this.target, (ak) this.payload, (b_2) listener);
                return;
            case 2:
                a_2.V((b_2.a_2) this.target, (ac) this.payload, (b_2) listener);
                return;
            case 3:
                a_2.d0((b_2.a_2) this.target, (com.applovin.exoplayer2.g.a_2) this.payload, (b_2) listener);
                return;
            case 4:
                a_2.k((b_2.a_2) this.target, (am) this.payload, (b_2) listener);
                return;
            case 5:
                a_2.v((b_2.a_2) this.target, (com.applovin.exoplayer2.m.o_2) this.payload, (b_2) listener);
                return;
            case 6:
                a_2.u((b_2.a_2) this.target, (an.a_2) this.payload, (b_2) listener);
                return;
            default:
                a_2.h0((b_2.a_2) this.target, (com.applovin.exoplayer2.h.m_2) this.payload, (b_2) listener);
                return;

        }
    }

    @Override
    public void invoke(Object listener, com.applovin.exoplayer2.l.m_2 flags) {
        // This overload ignores kind and always casts target to a_2 and payload to an.
        a_2.M((a_2) this.target, (an) this.payload, (b_2) listener, flags);
    }

    @Override
    public void onComplete(Task task) {
        // The try block lets checked exceptions, such as the one getApplicationInfo can throw,
        // leave this method through sneakyThrow even though onComplete declares none.
        try {
            switch (this.kind) {
                // Hands the intent back to the service so it can mark that task finished.
                case 11:
                    IntentTaskService service = (IntentTaskService) this.target;
                    Intent intent = (Intent) this.payload;
                    service.finishTask(intent);
                    return;
                default:
                    load loadActivity = (load) this.target;
                    ObjectRef subItems = (ObjectRef) this.payload;
                    // These Kotlin checks throw at once if the activity, the list holder or the
                    // task is null.
                    Intrinsics.checkNotNullParameter(loadActivity, "this$0");
                    Intrinsics.checkNotNullParameter(subItems, "$sub_items");
                    Intrinsics.checkNotNullParameter(task, "it");
                    // A failed task changes nothing. No items, player or list are set up, and the
                    // method just returns.
                    if (task.isSuccessful()) {
                        RemoteConfig remoteConfig = (RemoteConfig) task.getResult();
                        if (loadActivity.mixMode) {
                            Intrinsics.checkNotNull(remoteConfig);
                            // The key is the fixed prefix joined to a fixed suffix, so mix mode
                            // always reads the same config entry.
                            String mixIds = remoteConfig.getString(Intrinsics.stringPlus("French", "_Mix"));
                            Intrinsics.checkNotNull(mixIds);
                            // The ids are split on commas with no limit. For example, "a,b,c"
                            // gives three ids, and "" gives one empty id, so the list is never
                            // empty.
                            List splitIds = StringsKt.split(mixIds, new String[]{","}, false, 0);
                            loadActivity.youtubeIds = new ArrayList<>(splitIds);
                            // A second split makes a separate list, so removing picks from it
                            // leaves youtubeIds untouched.
                            List remainingSplit = StringsKt.split(mixIds, new String[]{","}, false, 0);
                            List remaining = new ArrayList<>(remainingSplit);
                            int last = loadActivity.getYoutubeIds().size() - 1;
                            // With three ids, last is 2, so the loop runs for index 0, 1 and 2 and
                            // appends three items in random order.
                            if (0<=last) {
                                int index = 0;
                                for (;;) {
                                    int next = index+1;
                                    // This never fires here, because remaining starts with as many
                                    // entries as youtubeIds and loses exactly one per pass.
                                    if (remaining.isEmpty()) {
                                        throw new NoSuchElementException("Collection is empty.");
                                    }
                                    int picked = Random2.Default.nextInt(remaining.size());
                                    Object pickedId = remaining.get(picked);
                                    SubItem item = new SubItem((String) pickedId);
                                    ((ArrayList) subItems.element).add(item);
                                    // remove(Object) drops the first equal entry, so a duplicated
                                    // id is still picked once for each copy.
                                    remaining.remove(pickedId);
                                    if (index == last) {
                                        break;
                                    }
                                    index = next;
                                }
                            }
                        } else {
                            Intrinsics.checkNotNull(remoteConfig);
                            StringBuilder keyBuilder = new StringBuilder().append("French").append('_');
                            String name = loadActivity.name;
                            // The activity's name must already be set, or this throws the Kotlin
                            // uninitialized-property error before the config is read.
                            if (name == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("name");
                                throw null;
                            }
                            String ids = remoteConfig.getString(keyBuilder.append(name).toString());
                            Intrinsics.checkNotNull(ids);
                            List splitIds = StringsKt.split(ids, new String[]{","}, false, 0);
                            loadActivity.youtubeIds = new ArrayList<>(splitIds);
                            // Unlike mix mode, the ids are appended in the order they were split.
                            int last = loadActivity.getYoutubeIds().size() - 1;
                            if (0<=last) {
                                int index = 0;
                                for (;;) {
                                    int next = index+1;
                                    SubItem item = new SubItem(loadActivity.getYoutubeIds().get(index));
                                    ((ArrayList) subItems.element).add(item);
                                    if (index == last) {
                                        break;
                                    }
                                    index = next;
                                }
                            }
                        }
                        // Throws NameNotFoundException if the package lookup fails, and that error
                        // is rethrown through the catch below.
                        ApplicationInfo appInfo = loadActivity.getApplicationContext().getPackageManager().getApplicationInfo(loadActivity.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                        Intrinsics.checkNotNullExpressionValue(appInfo, "applicationContext.packa…ageManager.GET_META_DATA)");
                        // The player starts on index 0 of the shared list. That is the first item
                        // appended above, unless the list already held entries.
                        String firstId = ((SubItem) ((ArrayList) subItems.element).get(0)).youtubeId;
                        Intrinsics.checkNotNullExpressionValue(firstId, "sub_items.get(0).getmYoutubeID()");
                        loadActivity.currentYoutubeId = firstId;
                        // The current id is placed between the embed prefix and the autoplay
                        // query. trimIndent then removes the surrounding blank lines and the
                        // shared indentation.
                        StringBuilder html = new StringBuilder("\n            <html><body style='margin:0;padding:0;'><iframe allow='fullscreen; autoplay;' id='player' type='text/html' width='100%' height='100%' src='https://www.youtube.com/embed/");
                        html.append(loadActivity.currentYoutubeId);
                        html.append("?autoplay=1&enablejsapi=1' frameborder='0'></iframe></body></html>\n        ");
                        String page = StringsKt.trimIndent(html.toString());
                        ((WebView) loadActivity.findViewCached(R.id.player)).getSettings().setJavaScriptEnabled(true);
                        ((WebView) loadActivity.findViewCached(R.id.player)).setWebChromeClient(new WebChromeClient());
                        ((WebView) loadActivity.findViewCached(R.id.player)).getSettings().setAllowContentAccess(true);
                        ((WebView) loadActivity.findViewCached(R.id.player)).getSettings().setAllowContentAccess(true);
                        ((WebView) loadActivity.findViewCached(R.id.player)).getSettings().setAllowFileAccess(true);
                        ((WebView) loadActivity.findViewCached(R.id.player)).getSettings().setMediaPlaybackRequiresUserGesture(false);
                        ((WebView) loadActivity.findViewCached(R.id.player)).getSettings().setUserAgentString(loadActivity.getCustomUserAgent());
                        ((WebView) loadActivity.findViewCached(R.id.player)).getSettings().setLoadsImagesAutomatically(true);
                        ((WebView) loadActivity.findViewCached(R.id.player)).setWebChromeClient(new WebChromeClient());
                        ((WebView) loadActivity.findViewCached(R.id.player)).setWebViewClient(new WebViewClient());
                        ((WebView) loadActivity.findViewCached(R.id.player)).loadUrl(page);
                        ((WebView) loadActivity.findViewCached(R.id.player)).loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
                        ((RecyclerView) loadActivity.findViewCached(R.id.sub_recycler)).setHasFixedSize(true);
                        ((RecyclerView) loadActivity.findViewCached(R.id.sub_recycler)).setLayoutManager(new GridLayoutManager(loadActivity.getApplicationContext(), 2));
                        // The adapter receives the same list instance that was filled above,
                        // together with the activity.
                        SubListAdapter adapter = new SubListAdapter((ArrayList) subItems.element, loadActivity);
                        ((RecyclerView) loadActivity.findViewCached(R.id.sub_recycler)).setAdapter(adapter);
                        return;
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. Writing throw here only tells the compiler that the
            // method ends.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 12:
                Context context = (Context) this.target;
                Intent intent = (Intent) this.payload;
                // The original task is returned unless the device runs Android O or later and the
                // task's result equals 402. Only in that case is the intent sent again.
                if (!PlatformVersion.isAtLeastO() || ((Integer) task.getResult()).intValue() != 402) {
                    return task;
                }
                // The resend result is mapped on the default messaging executor by the given
                // continuation, and that new task takes the original's place in the chain.
                return IntentDispatcher.bindAndSend(context, intent).continueWith(MessagingExecutors.DEFAULT, com.applovin.exoplayer2.m.t_2.u_2);
            default:
                RequestDeduplicator deduplicator = (RequestDeduplicator) this.target;
                String key = (String) this.payload;
                // Locking on the deduplicator itself means any other code that touches
                // pendingRequests must lock the same object.
                synchronized (deduplicator) {
                    deduplicator.pendingRequests.remove(key);
                }
                // The input task is passed through unchanged, so later continuations still see the
                // original result or failure.
                return task;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, this cast is unchecked at runtime, so any Throwable is rethrown
        // as-is, with no wrapping.
        throw (T) thrown;
    }
}
