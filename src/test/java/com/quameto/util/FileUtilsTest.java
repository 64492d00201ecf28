package com.quameto.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.quameto.bean.sign.SignWeek;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    /** The JSON caches (discover lists, evaluate config) are written and read back as beans. */
    @Test
    public void jsonAnswerSavedToFileIsReadBackAsBean() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(FileUtils.saveString(context,
                "{\"curweek\":\"2026-51\",\"total_day\":12,\"records\":[{}]}", "sign_week_json"));

        SignWeek week = FileUtils.parseFile(context, "sign_week_json", SignWeek.class);

        assertEquals("2026-51", week.getCurweek());
        assertEquals(12, week.getTotal_day());
        assertEquals(1, week.getRecords().size());
        assertNull(FileUtils.parseFile(context, "no_such_file", SignWeek.class));
    }
}
