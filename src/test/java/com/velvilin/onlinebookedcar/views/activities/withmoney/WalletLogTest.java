package com.velvilin.onlinebookedcar.views.activities.withmoney;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.WalletLogEntity;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.x.m.r.account.AccountHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Drivers;

/** F1's ledger (driver.user.walletLog) as the wallet list asks for it: by balance type, income or spending, and month. */
@RunWith(RobolectricTestRunner.class)
public class WalletLogTest {

    private AppRunner runner;
    private final String month = new SimpleDateFormat("yyyy-MM").format(new Date());

    @Before
    public void setUp() {
        runner = new AppRunner();
        Drivers.Driver driver = runner.backend.drivers.add("13800000006", "secret1", "周", "师傅", "渝A66666");
        driver.token = "token-l";
        AccountHolder.UserTokenProvider.save(driver.token, runner.app);
        runner.backend.wallet.deposit(driver, "20", "80.50");
        runner.backend.wallet.deposit(driver, "20", "19.50");
        runner.backend.wallet.deposit(driver, "10", "100");
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private WalletLogEntity log(int type, int flow, String month) throws InterruptedException {
        final WalletLogEntity[] answer = new WalletLogEntity[1];
        new UserInfoInterfaceImplServiec().getWalletLog(type, flow, 1, 10, month, new ResponseSubscriber<ServerModel<WalletLogEntity>>() {
            @Override
            public void onNext(ServerModel<WalletLogEntity> model) {
                answer[0] = model.result;
            }
        });
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    @Test
    public void theLedgerIsFilteredByTypeFlowAndMonth() throws InterruptedException {
        WalletLogEntity income = log(20, 1, month);
        assertEquals(1, income.getList().size());
        assertEquals("100.00", income.getList().get(0).getBalance());
        assertEquals(2, income.getList().get(0).getList().size());
        assertEquals("100.00", income.getMonth_total());
        assertEquals(0, log(20, 2, month).getList().size());
        assertEquals(0, log(20, 0, "2000-01").getList().size());
    }
}
