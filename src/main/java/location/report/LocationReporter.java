/*
 * Fills a report builder from a location request and hands it on wrapped in a holder. fillReport
 * copies the request's transaction id and package name into the builder, along with that package's
 * version code. applyApiName sets the API name. createReport wraps this same builder instance. The
 * builder field has to be assigned before fillReport, applyApiName or createReport is used.
 */
package location.report;

import com.huawei.hms.location.api.request.BaseLocationReq;
import com.huawei.location.lite.common.report.ReportBuilder;
import com.elvalio.itelmobiledialer.util.FloatHolder;

import packages.PackageUtils;

public final class LocationReporter
{
    public ReportBuilder reportBuilder;

    public final FloatHolder createReport() {
        FloatHolder floatHolder = new FloatHolder(21, false);
        floatHolder.value = this.reportBuilder;
        return floatHolder;
    }

    public final void fillReport(final BaseLocationReq baseLocationReq) {
        // A null request leaves the builder unchanged.
        if (baseLocationReq != null) {
            final String locTransactionId = baseLocationReq.getLocTransactionId();
            final ReportBuilder reportBuilder = this.reportBuilder;
            reportBuilder.setTransactionID(locTransactionId);
            reportBuilder.setPackage(baseLocationReq.getPackageName());
            // The version code is looked up by the request's package name and stored as a decimal
            // string.
            reportBuilder.setCpAppVersion(String.valueOf(PackageUtils.getVersionCode(baseLocationReq.getPackageName())));
        }
    }

    public final void applyApiName(final String s) {
        this.reportBuilder.setApiName(s);
    }
}
