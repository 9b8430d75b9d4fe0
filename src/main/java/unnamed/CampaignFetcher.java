/*
 * Writes and loads campaign responses through an ApiService and decides whether a response is
 * still usable. handleTrigger writes a response and then runs a field-setting callback.
 * fetchEligibleCampaigns tries a supplier first, falls back to a repository read, filters the
 * result and clears pendingCampaign on error.
 */
package unnamed;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class CampaignFetcher {

  private final ApiService repository;
  private final Application application;
  private final Preferences clock;
  /**
   * Package-private so helpers in this package can set it; clearPendingCampaign resets it to null.
   */
  CampaignsResponse pendingCampaign;

  CampaignFetcher(ApiService repository, Application application, Preferences clock) {
    this.repository = repository;
    this.application = application;
    this.clock = clock;
  }

  public Completable handleTrigger(CampaignsResponse request) {
    return repository.write(request)
        .doOnComplete(SetFieldRunnable.create(this, request));
  }

  /**
   * A nonzero expiration time decides alone. With zero, the cache file's age decides: a file
   * modified at 1,000,000 ms stays eligible until now reaches 87,400,000 ms, one day later. No
   * expiration and no file means eligible.
   */
  final boolean isEligible(CampaignsResponse campaign) {
    long endTime = campaign.getExpirationTime();
    long currentTime = clock.now();

    File file = new File(application.getApplicationContext().getFilesDir(),
        "fiam_eligible_campaigns_cache_file");

    if (endTime != 0) {
      return currentTime < endTime;
    } else if (file.exists()) {
      // check if the file has expired (lastModified + 1 default day < current time)
      long lastModifiedDate = file.lastModified();
      return currentTime < lastModifiedDate + TimeUnit.DAYS.toMillis(1);
    } else {
      // file not found
      return true;
    }
  }

  public Maybe<CampaignsResponse> fetchEligibleCampaigns(){
    // switchIfEmpty makes the repository read run only when the supplier's Maybe is empty, and the
    // filter then applies to either source.
    return Maybe.fromCallable(CachedCampaignSupplier.create(this))
        .switchIfEmpty(repository.read(CampaignsResponse.parser())
            .doOnSuccess(ReadCampaignConsumer.create(this)))
        .filter(CampaignFilter.create(this))
        .doOnError(CampaignErrorConsumer.create(this));
  }

  // Drops the cached response when loading fails.
  static void clearPendingCampaign(CampaignFetcher fetcher, Throwable e) throws Exception {
    fetcher.pendingCampaign = null;
  }
}
