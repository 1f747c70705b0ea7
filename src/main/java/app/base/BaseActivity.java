package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Declares no members, so it behaves exactly as AppCompatActivity.
 */
public class BaseActivity extends AppCompatActivity {
}
