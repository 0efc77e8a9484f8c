#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied to target/aars on the class path (target/classes)
# and links the app's resources, with those of the androidx AARs, in one aapt call: the R classes
# go to target/generated-sources/r, the resource table to target/resources.ap_ (read by Robolectric).
set -euo pipefail
T=target
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r"
res=()
pkgs=gnnt.MEBS.coin:gnnt.MEBS.TransactionManagement.zhyh
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar)
  d="$T/aar-x/$n"
  unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'; fi
  # the old support library's resources clash with androidx core's attributes, and no code reads them
  case "$n" in com.android.support.*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay --custom-package gnnt.MEBS.FrameWork \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$pkgs" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
