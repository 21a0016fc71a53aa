#!/bin/bash
# Links all AAR resources (and src/main/res when present) with Debian's aapt2 into one resource APK
# and writes R.java for the app package and every library package (--extra-packages), plus a
# Robolectric test_config.properties that points at the APK.
# usage: aapt2-res.sh AAR_DIR FRAMEWORK_APK OUT_DIR APP_PACKAGE [APP_RES_DIR] [APP_MANIFEST]
# FRAMEWORK is Debian's framework-res.apk (API 29).
set -e
AAR=$1 FW=$2 OUT=$3 PKG=$4 APPRES=${5:-} MANIFEST=${6:-}
rm -rf "$OUT/flat" "$OUT/r" && mkdir -p "$OUT/flat" "$OUT/r" "$OUT/test-config/com/android/tools"
if [ -z "$MANIFEST" ] || [ ! -f "$MANIFEST" ]; then
  MANIFEST=$OUT/AndroidManifest.xml
  echo "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"$PKG\"><application/></manifest>" > "$MANIFEST"
fi
LINK=() PKGS=()
for d in "$AAR"/*/; do
  n=$(basename "$d")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && PKGS+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES=$d/res
    if grep -rqs 'android:lStar' "$RES"; then
      # API 31's android:lStar is not in Debian's API 29 framework table: compile a copy without it
      RES=$OUT/filtered/$n && rm -rf "$RES" && mkdir -p "$RES" && cp -r "$d/res/." "$RES"
      grep -rls 'android:lStar' "$RES" | xargs sed -i '/android:lStar/d'
    fi
    aapt2 compile --dir "$RES" -o "$OUT/flat/$n.zip"
    LINK+=(-R "$OUT/flat/$n.zip")
  fi
done
if [ -n "$APPRES" ] && [ -d "$APPRES" ]; then
  aapt2 compile --dir "$APPRES" -o "$OUT/flat/zz-app.zip"
  LINK+=(-R "$OUT/flat/zz-app.zip")
fi
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt2 link -o "$OUT/resources.ap_" -I "$FW" --manifest "$MANIFEST" --java "$OUT/r" \
  --custom-package "$PKG" --extra-packages "$EXTRA" --auto-add-overlay --non-final-ids "${LINK[@]}"
cat > "$OUT/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
echo "aapt2-res.sh: $(find "$OUT/r" -name R.java | wc -l) R.java files, $(ls "$OUT/flat" | wc -l) res sets"
